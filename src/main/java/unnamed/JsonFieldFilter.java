/*
 * Decides, for each property, whether the JSON serializer writes it for objects of one statistics
 * bean class. The constructor collects the name of every JSONField annotation on the class's
 * declared fields into a whitelist. apply lets through every property of other objects, drops
 * names in the excluded set, and keeps the rest only if they are whitelisted or the whitelist is
 * empty. Both sets are returned live by their getters, so callers can add entries after
 * construction.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * JSON 解析过滤器
 * <p>
 * 该过滤器为 JSONField 来判断其是否加入到了需要进行{@link JSONSerializer} 序列化的白名单中
 * <p/>
 *
 */
public class JsonFieldFilter implements PropertyPreFilter {

    /** 需要解析的实体 */
    private final Class<?> targetClass;

    /**
     * 允许的注解字段白名单
     * <p/>
     */
    private final Set<String> includedFieldNames = new HashSet<>();

    /**
     * 排除的字段名
     */
    private final Set<String> excludedFieldNames = new HashSet<>();


    public JsonFieldFilter(Class<? extends StatisticsBean> clz) {
        targetClass = clz;
        // getDeclaredFields leaves out inherited fields, so annotations on a superclass's fields
        // do not enter the whitelist.
        Field[] fields = clz.getDeclaredFields();
        JSONField annotation;
        for (Field f: fields) {
            // 读取字段上的 JSONField 注解名
            annotation = f.getAnnotation(JSONField.class);
            if (annotation != null) {
                includedFieldNames.add(annotation.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        if (source == null) {
            return true;
        }

        // Objects of any other type, such as nested values, are serialized with all their
        // properties.
        if (targetClass != null && !targetClass.isInstance(source)) {
            return true;
        }

        if (excludedFieldNames.contains(name)) {
            return false;
        }

        // 白名单为空时保留全部字段，否则只保留白名单中的字段
        return includedFieldNames.size() == 0 ||
                includedFieldNames.contains(name);
    }

    public Set<String> getExcludedFieldNames() {
        return excludedFieldNames;
    }

    public Set<String> getIncludedFieldNames() {
        return includedFieldNames;
    }

}
