package com.elrodor.bolero.ui.component.common.input.model;

import kotlin.text.Regex;

public final class DalveZaRegex {
    public static final DalveZaRegex Instance = new DalveZaRegex();
    public static final Regex digitsRegex = new Regex("[0-9]*");
    public static final Regex alphanumericRegex = new Regex("^[A-Za-z0-9 ]*$");
    public static final Regex decimalRegex = new Regex("^-?\\d*([.,]\\d*)?$");
    public static final Regex labelRegex = new Regex("^[A-Za-z0-9 .()_\\-]*$");
    // Address parts (city, street): letters of any alphabet, digits, spaces and the marks names use.
    public static final Regex addressRegex = new Regex("^[\\p{L}0-9 '.,/()\\-]*$");

    private DalveZaRegex() {}
}
