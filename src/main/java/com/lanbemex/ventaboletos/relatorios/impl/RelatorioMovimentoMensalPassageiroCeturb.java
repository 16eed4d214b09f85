package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

/**
 * Movimento mensal de passageiros das linhas CETURB: os mesmos trechos e totais por sentido do
 * quadro demonstrativo (DATA_DE, DATA_ATE, LINHAS, EMPRESA_IDS), com o seu proprio layout, que
 * mostra tambem a linha, os assentos e a classe de servico escolhidos na tela.
 */
public class RelatorioMovimentoMensalPassageiroCeturb extends RelatorioQuadroDemonstrativoMovimentoPassageiros {

	/**
	 * Only forwards the parameters and connection, so the query, the bound parameters and the rows
	 * all come from the parent report.
	 */
	public RelatorioMovimentoMensalPassageiroCeturb(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	}

}
