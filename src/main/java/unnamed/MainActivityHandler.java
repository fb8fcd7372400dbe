package unnamed;

/**
 * 应用主页面上的游戏引导
 */
class MainActivityHandler extends GameGuideInjector {
}
