package com.oi.codigital.fragments.decoderRegistry.dataForm;

/**
 * Must be implemented by the hosting context, which onAttach enforces.
 */
public interface DataFormDecoderRegistryFragmentListener {
    /**
     * Receives the button's current label.
     */
    void onActionClick(String text);
    /**
     * fieldName is a localized label string.
     */
    void onFieldChanged(String fieldName, String fieldText);
}
