// Host platform stand-in.
package kd.bos.form;

public enum ConfirmTypes {
    Default, Save
}
