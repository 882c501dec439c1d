package com.statistics;

import com.components.ComponentStatistics;

/**
 * TalkingData 统计插件: 使用 ComponentStatistics 的空实现
 */
public class TalkingDataStatistics extends ComponentStatistics {
}
