/*
 * Four pickup location kinds with values 0 to 3 and a readable label used by toString.
 * getLocalEnderecoApanhe checks each constant in turn and returns the one that matches.
 */
package com.lanbemex.ventaboletos.enums;

public enum LocalEnderecoApanhe {

    APANHE_EM_CASA(0, "Apanhe em Casa")
    , HOTEL(1, "Hotel")
    , NENHUM(2, "Nenhum")
    , REGIAO_METROPOLITANA(3, "Região Metropolitana");


    private LocalEnderecoApanhe(Integer valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    private Integer valor;
    private String descricao;

    public Integer getValor() {
        return this.valor;
    }

    @Override
    public String toString () {
        return descricao;
    }



    /**
     * Returns null for anything outside 0 to 3, such as 4 or null. A new constant needs its own
     * check added here.
     */
    public static LocalEnderecoApanhe getLocalEnderecoApanhe(Integer valor){

        if(APANHE_EM_CASA.getValor().equals(valor))
            return APANHE_EM_CASA;

        if(HOTEL.getValor().equals(valor))
            return HOTEL;

        if(NENHUM.getValor().equals(valor))
            return NENHUM;

        if(REGIAO_METROPOLITANA.getValor().equals(valor))
            return REGIAO_METROPOLITANA;

        return null;

    }

}
