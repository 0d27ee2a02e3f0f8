/*
 * Question kinds, read from JSON and parceled by constant name.
 */
package com.oi.codigital.checkList.items;

public enum QuestionType {
    radio,
    textarea,
    smileSlide,
    checkbox,
    noanswer
}
