// Stand-in for the Baidu map SDK's LogoPosition: where the map logo would sit (the stand-in draws no logo).
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom, logoPostionRightBottom
}
