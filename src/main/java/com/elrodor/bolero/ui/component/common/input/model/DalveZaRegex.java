package com.elrodor.bolero.ui.component.common.input.model;

import kotlin.text.Regex;

public final class DalveZaRegex {
    public static final DalveZaRegex Instance = new DalveZaRegex();
    public static final Regex digitsRegex = new Regex("[0-9]*");
    public static final Regex alphanumericRegex = new Regex("^[A-Za-z0-9 ]*$");
    public static final Regex decimalRegex = new Regex("^-?\\d*([.,-]\\d*)?$");
    public static final Regex labelRegex = new Regex("^[A-Za-z0-9 .()_\\-]*$");

    private DalveZaRegex() {}
}
