package com.lanbemex.ventaboletos.blocos;

/**
 * Dados do boleto que alguns layouts gravam como registro à parte, abaixo do título. Nenhum dos
 * layouts em uso tem esse registro: os arquivos não o geram (createDadosBoletos).
 */
public class DadosBoleto {

}
