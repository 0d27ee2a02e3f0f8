/*
 * Declares one method through which an implementer supplies its current Bundle of arguments.
 */
package com.oi.codigital.arguments;

import android.os.Bundle;

public interface ArgumentsProvider {
    Bundle getCurrentArguments();
}
