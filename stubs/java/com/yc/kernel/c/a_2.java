// Stand-in for the yc video player's kernel type (com.yc.kernel, not served, called under an
// obfuscated name). Callers only name it as VideoPlayer's type argument.
package com.yc.kernel.c;

public abstract class a_2 {
}
