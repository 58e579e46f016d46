// Stand-in for Matisse (com.zhihu.matisse), written for this app; not the library's code. It picks through the system's own image picker.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
