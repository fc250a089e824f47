/*
 * Splits the raw Alipay answer on ';' and takes the text inside key={...} for resultStatus and for
 * result. memo and any other part are ignored, and a null or empty input leaves both fields null.
 */
package com.ixvonex.user.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer string: resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; with the branches
            // swapped, that part would fail the "result={" prefix and overwrite result with null.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix)) {
            return null;
        }
        // Cuts at the last '}', so braces inside a value are kept, e.g. resultStatus={9000} yields
        // 9000; a part with no closing brace makes substring throw.
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
