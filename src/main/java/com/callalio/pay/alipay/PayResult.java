/*
 * Splits the text returned by the Alipay SDK's PayTask.pay into its resultStatus and result parts;
 * memo and any other part are ignored.
 */
package com.callalio.pay.alipay;

import android.text.TextUtils;

/**
 * The result string of PayTask.pay, "resultStatus={9000};memo={...};result={...}", split up.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Empty or null input returns at once and leaves both fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam);
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam);
            }
        }
    }

    /**
     * Takes the text between "={" and the last "}": for "resultStatus={9000}", indexOf gives 12,
     * plus 2 is 14, lastIndexOf gives 18, so substring(14, 18) is "9000".
     */
    private String getValue(String content) {
        return content.substring(content.indexOf("={") + 2, content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
