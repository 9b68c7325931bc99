package com.valdador.autoupdate.patch;

import lombok.Value;

/**
 *	What a patch archive records of its patch.
 */
@Value
public class PatchMeta {

    String toVersion;
}
