// Host platform stand-in.
package kd.bos.service.botp.convert;

import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.service.botp.convert.compiler.ConvertRuleCompiler;

public class SingleRuleContext {
    private ConvertRuleElement rule;
    private ConvertRuleCompiler ruleCompiler;

    /**
     * Keeps nothing, unlike the platform, whose rule context holds its convert context.
     */
    public void setContext(ConvertContext context) {
    }

    public ConvertRuleElement getRule() {
        return rule;
    }

    public void setRule(ConvertRuleElement rule) {
        this.rule = rule;
    }

    public ConvertRuleCompiler getRuleCompiler() {
        return ruleCompiler;
    }

    public void setRuleCompiler(ConvertRuleCompiler ruleCompiler) {
        this.ruleCompiler = ruleCompiler;
    }
}
