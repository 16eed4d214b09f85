package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * One row of the boarding-by-locality report: the boardings of a line and service class in one
 * hour band (e.g. "07:00 a 07:59"), and the spreadsheet column the band is written to.
 */
public class RelatorioEmbarqueLocalidadeBean {

	/**
	 * horario is the band's label text. Sorting these strings follows time order only while hours
	 * keep two digits, as "07:00 a 07:59" sorts before "10:00 a 10:59".
	 */
	private String horario;
	private String linha;
	private String classe;
	private Long embarques;
	private String prefixo;
	private Integer indexColun;

	public String getHorario() {
		return horario;
	}

	public void setHorario(String horario) {
		this.horario = horario;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public Long getEmbarques() {
		return embarques;
	}

	public void setEmbarques(Long embarques) {
		this.embarques = embarques;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public void setIndexColun(Integer indexColun) {
		this.indexColun = indexColun;
	}
}
