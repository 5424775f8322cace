// Host platform stand-in.
package kd.bos.service.botp.convert.compiler;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.botp.CRCondition;
import kd.bos.orm.query.QFilter;

public class CRConditionCompiler {
    private final CRCondition condition;

    public CRConditionCompiler(CRCondition condition) {
        this.condition = condition;
    }

    public List<QFilter> getGridQFilters() {
        List<QFilter> filters = new ArrayList<>();
        for (CRCondition.FilterRow row : condition.filterRows)
            filters.add(new QFilter(row.fieldName, row.compareType, row.value));
        return filters;
    }
}
