// Stand-in for firebase-common's UserAgentPublisher (not served by any registry): the user-agent
// string; o/c_2 implements it.
package com.google.firebase.o;

public interface i_2 {
    String a();
}
