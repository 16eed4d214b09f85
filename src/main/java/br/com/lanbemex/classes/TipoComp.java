package br.com.lanbemex.classes;

/**
 * Tipos de Componente do Valor do BPe
 */
public interface TipoComp {

	/**
	 * BPeImportacao compares tpComp against these same literal codes, not against these constants.
	 * A code changed here must also be changed there.
	 */
	public static final String TARIFA = "01"; // 01=TARIFA
	public static final String PEDAGIO = "02"; // 02=PEDAGIO
	public static final String TAXA_EMBARQUE = "03"; // 03=TAXA EMBARQUE
	public static final String SEGURO = "04"; // 04=SEGURO
	public static final String TAXA_MANUTENCAO_RODOVIA = "05"; // 05=TAXA MANUTENÇÃO RODOVIA
	public static final String SERVICO_VENDA_INTEGRADA = "06"; // 06=SERVIÇO VENDA INTEGRADA
	public static final String OUTROS = "99"; // 99=OUTROS
	
	
}
