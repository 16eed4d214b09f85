/*
 * Two environments, each with an integer id and a readable description. Lookup by id goes through
 * getAmbienteContingencia, which throws instead of returning null when nothing matches.
 */
package com.lanbemex.ventaboletos.enums;

public enum EAmbienteContingencia {

    PRODUCAO(1, "Produção")
    , HOMOLOGACAO(2, "Homologação");

    private Integer id;
    private String descricao;

    private EAmbienteContingencia(Integer id, String descricao){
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
     * Scans values() comparing ids; any id other than 1 or 2, null included, ends in
     * IllegalArgumentException.
     */
    public static EAmbienteContingencia getAmbienteContingencia(Integer id) {
        for (EAmbienteContingencia ambiente : EAmbienteContingencia.values()) {
            if(ambiente.getId().equals(id)){
                return ambiente;
            }
        }
        throw new IllegalArgumentException("Ambiente contigência não definido");
    }
}
