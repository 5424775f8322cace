// Host platform stand-in.
package kd.bos.service.botp.convert.compiler;

import kd.bos.service.botp.convert.SingleRuleContext;

public class ConvertRuleCompiler {
    private final SingleRuleContext ruleContext;

    public ConvertRuleCompiler(SingleRuleContext ruleContext) {
        this.ruleContext = ruleContext;
    }

    public CRConditionCompiler compileRunCondition() {
        return new CRConditionCompiler(ruleContext.getRule().getRunCondition());
    }
}
