/*
 * The three screens the FAQ activity can place in its fragment container.
 */
package com.oi.codigital.faq;

public enum FaqMenuType {
        INITIALMENU,
        QUESTIONLISTFAQ,
        ANSWERMENUFAQ
}
