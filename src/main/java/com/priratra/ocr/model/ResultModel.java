package com.priratra.ocr.model;

/**
 * One page of the OCR result: the saved picture and its text. Gson writes it as
 * {"picpath":..., "result":...}.
 */
public class ResultModel {
    public String picpath;
    public String result;

    public static ResultModel Create(String path, String result) {
        ResultModel model = new ResultModel();
        model.picpath = path;
        model.result = result;
        return model;
    }

    @Override
    public String toString() {
        return "ResultModel{picpath=" + picpath + ", result=" + result + "}";
    }
}
