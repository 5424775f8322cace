// Host platform stand-in.
package kd.bos.form;

public enum MessageBoxResult {
    Yes, No
}
