/*
 * Relative endpoint paths for merchant status, certificate and card edits, own card, file upload
 * and bank number lists.
 */
package com.zenlavio.info;

public interface Buy9580CertificationPort {

    String MERCHANT_STATUS = "merchant/getStatus";

    String AUTH_CERT_EDIT = "auth/certedit";

    String AUTH_CARD_EDIT = "auth/cardedit";

    String AUTH_MY_CARD = "auth/mycard";

    String FILE_UPLOAD = "file/upload";

    String BANK_NUMBER_LIST = "bank/numberlist";
}
