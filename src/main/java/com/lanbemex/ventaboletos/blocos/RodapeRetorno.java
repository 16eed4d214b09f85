package com.lanbemex.ventaboletos.blocos;

/**
 * Rodapé do Retorno
 *
 */
public class RodapeRetorno {

}
