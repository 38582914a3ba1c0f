package com.selmero.leopardkit.db;

/**
 * Entity of table FILE_MODEL (FileModelDao); only the key is stored.
 */
public class FileModel {

    private Long id;

    public FileModel(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
