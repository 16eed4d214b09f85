/*
 * Holds one sales outlet's movement row for a lateness report: outlet identity and contact data, a
 * reference date, a SituacaoDiaMovimento status, a closing interval in days and a set of day
 * numbers. Getters turn the status, the interval and the day set into display strings. Identity
 * rests on puntoventaId alone through equals and hashCode. A row built by the two-argument
 * constructor therefore finds a full row in a HashSet or HashMap whatever its other fields hold,
 * while sorting goes by outlet name through compareTo.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Natural order sorts by nombpuntoventa, while equals and hashCode use puntoventaId, so
 * compareTo can return 0 for objects that are not equal; a TreeSet or TreeMap of these will merge
 * distinct outlets that share a name.
 */
public class MovimentosAtrasoVO implements Comparable<MovimentosAtrasoVO> {

	private Integer puntoventaId;
	private String nombpuntoventa;
	private String numPuntoVenta;
	private String competencia;
	private Integer diasemtransito;
	private Date dataMovimento;
	private SituacaoDiaMovimento situacao;
	private String numtelefonouno;
	private String uf;
	private String nombpuntoventaPadre;
	/**
	 * Number of days between closings; getDesIntervalofechamento maps only 1, 7, 10, 15 and 30 to
	 * a label.
	 */
	private Integer intervalofechamento;
	/**
	 * Day numbers read only by getStrDiasEmAtraso. The set is stored as given, so later changes
	 * the caller makes to it show up in that string.
	 */
	private Set<Integer> diasEmAtraso;
		
	public MovimentosAtrasoVO() {
		super();
	}
	
	/**
	 * Sets only puntoventaId, which equals and hashCode read, and dataMovimento, so the result
	 * can serve as a lookup key for the report rows.
	 */
	public MovimentosAtrasoVO(Integer puntoventaId, Date dataMovimento) {
		this();
		this.puntoventaId = puntoventaId;
		this.dataMovimento = dataMovimento;
	}
	
	/**
	 * Fills every field except diasEmAtraso, which stays null until setDiasEmAtraso is called;
	 * getStrDiasEmAtraso depends on that call.
	 */
	public MovimentosAtrasoVO(Integer puntoventaId, String nombpuntoventa, 
			String numPuntoVenta, String competencia,
			Integer diasemtransito, Date dataMovimento,
			SituacaoDiaMovimento situacao, Integer intervalofechamento,
			String nombpuntoventaPadre,String uf,String numtelefonouno) {
		this();
		this.puntoventaId = puntoventaId;
		this.nombpuntoventa = nombpuntoventa;
		this.numPuntoVenta = numPuntoVenta;
		this.competencia = competencia;
		this.diasemtransito = diasemtransito;
		this.dataMovimento = dataMovimento;
		this.situacao = situacao;
		this.intervalofechamento = intervalofechamento;
		this.nombpuntoventaPadre = nombpuntoventaPadre;
		this.uf = uf;
		this.numtelefonouno = numtelefonouno;
	}
	
	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}

	public String getCompetencia() {
		return competencia;
	}

	public void setCompetencia(String competencia) {
		this.competencia = competencia;
	}

	/**
	 * Each status carries a two-letter code, returned by getShortDescricao, and a label, returned
	 * by toString. getDescricaoSituacao and getShortDescricaoSituacao read these and give "" when
	 * situacao is null.
	 */
	public enum SituacaoDiaMovimento {
		ENTREGUE("EN", "Entregue"),
		ATRASADO("AT", "Atrasado"),
		AGUARDANDO("AG", "Aguardando");
		
		private String shortDescricao;
		private String descricao;
		
		private SituacaoDiaMovimento(String shortDescricao, String descricao) {
			this.shortDescricao = shortDescricao;
			this.descricao = descricao;
		}
	
		public String getShortDescricao() {
			return shortDescricao;
		}
		
		public String toString() {
			return descricao;
		}
	}
	
	@Override
	public int compareTo(MovimentosAtrasoVO o) {
		// Both names must be non-null. A row from the two-argument constructor has no name, so
		// sorting it throws NullPointerException.
		return this.nombpuntoventa.compareTo(o.nombpuntoventa);
	}

	public Integer getDiasemtransito() {
		return diasemtransito;
	}

	public void setDiasemtransito(Integer diasemtransito) {
		this.diasemtransito = diasemtransito;
	}

	public Date getDataMovimento() {
		return dataMovimento;
	}

	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
	}

	public SituacaoDiaMovimento getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoDiaMovimento situacao) {
		this.situacao = situacao;
	}
	
	public String getDescricaoSituacao() {
		return getSituacao() != null ? getSituacao().toString() : "";
	}

	public String getShortDescricaoSituacao() {
		return getSituacao() != null ? getSituacao().getShortDescricao() : "";
	}

	@Override
	public int hashCode() {
		// Hashes only puntoventaId, the field that equals compares; report rows carry no date, so
		// a (puntoventaId, date) lookup key must match them by outlet alone.
		final int prime = 31;
		int result = 1;
		result = prime * result
		+ ((puntoventaId == null) ? 0 : puntoventaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		MovimentosAtrasoVO other = (MovimentosAtrasoVO) obj;
		// Two rows whose puntoventaId is null count as equal. Rows with id 10 but different dates
		// or names are also equal.
		if (puntoventaId == null) {
			if (other.puntoventaId != null)
				return false;
		} else if (!puntoventaId.equals(other.puntoventaId))
			return false;
		return true;
	}

	public String getNumtelefonouno() {
		return numtelefonouno;
	}

	public void setNumtelefonouno(String numtelefonouno) {
		this.numtelefonouno = numtelefonouno;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getNombpuntoventaPadre() {
		return nombpuntoventaPadre;
	}

	public void setNombpuntoventaPadre(String nombpuntoventaPadre) {
		this.nombpuntoventaPadre = nombpuntoventaPadre;
	}

	public Integer getIntervalofechamento() {
		return intervalofechamento;
	}

	public void setIntervalofechamento(Integer intervalofechamento) {
		this.intervalofechamento = intervalofechamento;
	}

	public Set<Integer> getDiasEmAtraso() {
		return diasEmAtraso;
	}

	public void setDiasEmAtraso(Set<Integer> diasEmAtraso) {
		this.diasEmAtraso = diasEmAtraso;
	}

	public String getStrDiasEmAtraso() {
		// sorted days joined by commas, without brackets or spaces
		List<Integer> dias = Arrays.asList(getDiasEmAtraso().toArray(new Integer[0]));
		// Sorts numerically: {12, 3, 5} becomes [3, 5, 12], which toString prints as "[3, 5, 12]"
		// and the regex reduces to "3,5,12". An empty set prints "[]" and reduces to "".
		Collections.sort(dias);
		return dias.toString().replaceAll("[^0-9,]", "");
	}

	public String getDesIntervalofechamento() {
		// Switching on the Integer unboxes it, so a null interval throws NullPointerException. Any
		// value outside the five cases, such as 14, returns "".
		switch(this.intervalofechamento) {
			case 1 :
				return "Diário";
			case 7 :
				return "Semanal";
			case 10 :
				return "Decendial";
			case 15 :
				return "Quinzenal";
			case 30 :
				return "Mensal";
		}
		return "";
	}
	
}
