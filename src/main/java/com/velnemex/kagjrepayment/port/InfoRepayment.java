/*
 * Page size of ten rows, which the repayment record list uses to decide whether another page may
 * exist.
 */
package com.velnemex.kagjrepayment.port;

public class InfoRepayment {
    //分页每页条数
    public static final int pageCount = 10;
}
