package unnamed;

/**
 * 广告绑定到的目标
 */
public interface BindTarget {
}
