package com.valdador.autoupdate.patch.plusworkflow.archive;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import lombok.Data;

/**
 *	Index of a patch archive: the version it leads to, the files it adds, updates and deletes,
 *	the md5 of each file of the old version (checksums) and of each file it carries (hashes), and its properties.
 */
@Data
public class Index {

    private String version;

    private SortedSet<String> added = new TreeSet<>();

    private SortedSet<String> updated = new TreeSet<>();

    private SortedSet<String> deleted = new TreeSet<>();

    private SortedMap<String, String> checksums = new TreeMap<>();

    private SortedMap<String, String> hashes = new TreeMap<>();

    private Map<String, String> properties = new TreeMap<>();
}
