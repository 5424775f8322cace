// Host platform stand-in.
package kd.bos.form;

public enum MessageBoxOptions {
    OK, YesNo
}
