package com.brinetor.qijubang.Bean;

/**
 * A filter choice: name is shown, type is the code sent to the server.
 */
public class MoneyType {

    private String name;
    private String type;

    public MoneyType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
