package com.evsario.info;

/**
 * Points records (account/splitlist), one page: the same shape as the cash records.
 */
public class Buy9580InfoF3 extends Buy9580InfoF1 {
}
