// Host platform stand-in.
package kd.bos.entity.botp;

public class ConvertRuleElement {
    private CRCondition runCondition;

    public CRCondition getRunCondition() {
        return runCondition;
    }

    public void setRunCondition(CRCondition runCondition) {
        this.runCondition = runCondition;
    }
}
