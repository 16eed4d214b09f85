/*
 * Three folio entries, each with a name prefix ending in an underscore and a boolean exposed by
 * isCveEstado. getFolioSistema returns the entry whose name equals the given text exactly, and
 * throws IllegalArgumentException when none does.
 */
package com.lanbemex.ventaboletos.enums;

public enum FolioSistemaEnum {

    FOLIO_SISTEMA("FOLIO_SISTEMA_", true)
    ,FOLIO_SISTEMA_BPE("FOLIO_SISTEMA_BPE_", true)
    ,FOLIO_SISTEMA_DAV("FOLIO_SISTEMA_DAV_", false)
    ;

    private String nome;
    private boolean isCveEstado;

    private FolioSistemaEnum(String nome, boolean isCveEstado) {
        this.nome = nome;
        this.isCveEstado = isCveEstado;
    }

    public static FolioSistemaEnum getFolioSistema(String nome){
        for (FolioSistemaEnum folio : FolioSistemaEnum.values()) {
            if(folio.nome.equals(nome)){
                return folio;
            }
        }
        throw new IllegalArgumentException("Folio Sistema não encontrado.");
    }

    public String getNome() {
        return this.nome;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the value seen
     * everywhere. After the change, getFolioSistema matches only the new name.
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    public boolean isCveEstado() {
        return this.isCveEstado;
    }

    public void setCveEstado(boolean isCveEstado) {
        this.isCveEstado = isCveEstado;
    }
}
