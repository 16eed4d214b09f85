/*
 * Two contingency statuses, each with an integer id and a description. getStatusContingencia maps
 * an id back to its constant and throws instead of returning null when nothing matches.
 */
package com.lanbemex.ventaboletos.enums;

public enum EStatusContingencia {

    NORMAL(1, "Normal")
    , CONTINGENCIA(2, "Contingência");

    private Integer id;
    private String descricao;

    private EStatusContingencia(Integer id, String descricao){
        this.id = id;
        this.descricao = descricao;
    }

    public Integer getId() {
        return this.id;
    }

    public String getDescricao(){
        return this.descricao;
    }

    /**
     * Ids 1 and 2 resolve to NORMAL and CONTINGENCIA; any other value, null included, throws
     * IllegalArgumentException.
     */
    public static EStatusContingencia getStatusContingencia(Integer id) {
        for (EStatusContingencia status : EStatusContingencia.values()) {
            if(status.getId().equals(id)){
                return status;
            }
        }
        throw new IllegalArgumentException("Status contigência não definido");
    }
}
