/*
 * Maps one row of FECHAMENTO_PARAMGERAL, tying a set of boleto bank settings to one Empresa. The
 * settings are bank code, agency and account with their digits, carteira, boletoDiasVenc,
 * boletoJuros, boletoMulta, codConvenio, four instruction texts and countRemessa. Mapping
 * annotations sit on the fields, so JPA reads and writes the fields directly, and the getters and
 * setters only copy values. The id is drawn from FECHAMENTO_PARAMGERAL_SEQ when the row is first
 * persisted. Three constructors fill different subsets of fields and leave the rest null, and
 * equals and hashCode rest on the id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the FECHAMENTO_PARAMGERAL database table.
 * 
 */
@Entity
@Table(name = "FECHAMENTO_PARAMGERAL")
public class FechamentoParamgeral implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key drawn through the named generator; with allocationSize 1 each insert takes
	 * exactly one value from the sequence. It stays null until the entity is persisted, unless a
	 * constructor or the setter puts a value in.
	 */
	@Id
	@SequenceGenerator(name = "FECHAMENTO_PARAMGERAL_SEQ", sequenceName = "FECHAMENTO_PARAMGERAL_SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FECHAMENTO_PARAMGERAL_SEQ")
	@Column(name = "FECHAMENTOPARAMGERAL_ID", unique = true, nullable = false, precision = 15, scale = 0)
	private Long fechamentoparamgeralId;

	/**
	 * Many rows may point at the same Empresa through the EMPRESA_ID foreign key; with no optional
	 * or nullable setting, JPA allows the column to be null.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Each length caps its column, e.g. BOLETO_BANCO_COD holds at most 4 characters and the
	 * account digit only 1; the limit shows up in schema generation and in the database, since
	 * nothing in this class checks string lengths.
	 */
	@Column(name = "BOLETO_BANCO_COD", length = 4)
	private String boletoBancoCod;
	@Column(name = "BOLETO_BANCO_AGENCIA", length = 10)
	private String boletoBancoAgencia;
	@Column(name = "BOLETO_BANCO_AGENCIA_DIGITO", length = 10)
	private String boletoBancoAgenciaDigito;
	@Column(name = "BOLETO_BANCO_CONTA", length = 10)
	private String boletoBancoConta;
	@Column(name = "BOLETO_BANCO_CONTA_DIGITO", length = 1)
	private String boletoBancoContaDigito;
	@Column(name = "BOLETO_BANCO_CARTEIRA", length = 3)
	private String boletoBancoCarteira;
	@Column(name = "BOLETO_BANCO_CARTEIRA_VARIAVEL", length = 3)
	private String boletoBancoCarteiraVariavel;

	@Column(name = "BOLETO_DIAS_VENC", length = 3)
	private Integer boletoDiasVenc;

	/**
	 * Precision 5 with scale 2 allows three digits before the point and two after, so the largest
	 * value is 999.99; nothing in this class checks that range.
	 */
	@Column(name = "BOLETO_JUROS", precision = 5, scale = 2)
	private BigDecimal boletoJuros;

	/**
	 * Same 5,2 range as boletoJuros, so at most 999.99.
	 */
	@Column(name = "BOLETO_MULTA", precision = 5, scale = 2)
	private BigDecimal boletoMulta;

	/**
	 * The field name and column name differ: JPQL queries must say codConvenio while native SQL
	 * must say COD_EMP_BANCO. Precision only applies to numeric columns and does not limit this
	 * String.
	 */
	@Column(name = "COD_EMP_BANCO", precision = 7, scale = 0)
	private String codConvenio;

	/**
	 * Precision does not set a String length, so these instruction columns fall back to the JPA
	 * default length of 255.
	 */
	@Column(name = "BOLETO_BANCO_INSTRUCAO", precision = 255)
	private String boletoBancoInstrucao;

	@Column(name = "BOLETO_BANCO_INSTRUCAO2", precision = 255)
	private String boletoBancoInstrucao2;

	@Column(name = "BOLETO_BANCO_INSTRUCAO3", precision = 255)
	private String boletoBancoInstrucao3;
	
	@Column(name = "BOLETO_BANCO_INSTRUCAO_SACADO", precision = 255)
	private String boletoBancoInstrucaoSacado;

	/**
	 * Up to 15 digits. No method in this class changes it apart from its setter, so any caller
	 * that moves it forward must set and save it itself.
	 */
	@Column(name = "COUNT_REMESSA", precision = 15, scale = 0)
	private Long countRemessa;

	/**
	 * TIMESTAMP keeps both date and time of the last change.
	 */
	@Temporal( TemporalType.TIMESTAMP)
    @Column( name = "FECMODIF", length = 7)
    private Date fecmodif;
    
    /**
     * Stored as a plain number, not as a relation to a user entity.
     */
    @Column( name = "USUARIO_ID", precision=7, scale=0)
    private Integer usuarioId;
    
    /**
     * A Boolean wrapper, so the flag can also be null; the short constructor at the end sets it to
     * true.
     */
    @Column( name = "ACTIVO", precision = 1, scale = 0)
    private Boolean activo;


	/**
	 * JPA needs this no-argument constructor to build instances when loading rows; the two short
	 * constructors chain to it.
	 */
	public FechamentoParamgeral() {
	}

	/**
	 * The caller supplies the core bank fields and the audit values. The id, agency digit,
	 * carteira variavel, boletoJuros, boletoMulta, codConvenio, the instructions and countRemessa
	 * stay null.
	 */
	public FechamentoParamgeral(Empresa empresa, String boletoBancoCod,
			String boletoBancoAgencia, String boletoBancoConta,
			String boletoBancoContaDigito, String boletoBancoCarteira,
			Integer boletoDiasVenc,
			Date fecmodif, Integer usuarioId, Boolean activo) {
		this();
		this.empresa = empresa;
		this.boletoBancoCod = boletoBancoCod;
		this.boletoBancoAgencia = boletoBancoAgencia;
		this.boletoBancoConta = boletoBancoConta;
		this.boletoBancoContaDigito = boletoBancoContaDigito;
		this.boletoBancoCarteira = boletoBancoCarteira;
		this.boletoDiasVenc = boletoDiasVenc;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
	}

	/**
	 * Sets every field, including the id; unlike the two short constructors it does not chain to
	 * this().
	 */
	public FechamentoParamgeral(Long fechamentoparamgeralId,
			Empresa empresa, String boletoBancoCod,
			String boletoBancoAgencia, String boletoBancoAgenciaDigito,
			String boletoBancoConta, String boletoBancoContaDigito,
			String boletoBancoCarteira, String boletoBancoCarteiraVariavel,
			Integer boletoDiasVenc, BigDecimal boletoJuros, BigDecimal boletoMulta,
			String codConvenio, String boletoBancoInstrucao,
			String boletoBancoInstrucao2, String boletoBancoInstrucao3,
			String boletoBancoInstrucaoSacado,
			Long countRemessa,
			Date fecmodif, Integer usuarioId, Boolean activo) {
		this.fechamentoparamgeralId = fechamentoparamgeralId;
		this.empresa = empresa;
		this.boletoBancoCod = boletoBancoCod;
		this.boletoBancoAgencia = boletoBancoAgencia;
		this.boletoBancoAgenciaDigito = boletoBancoAgenciaDigito;
		this.boletoBancoConta = boletoBancoConta;
		this.boletoBancoContaDigito = boletoBancoContaDigito;
		this.boletoBancoCarteira = boletoBancoCarteira;
		this.boletoBancoCarteiraVariavel = boletoBancoCarteiraVariavel;
		this.boletoDiasVenc = boletoDiasVenc;
		this.boletoJuros = boletoJuros;
		this.boletoMulta = boletoMulta;
		this.codConvenio = codConvenio;
		this.boletoBancoInstrucao = boletoBancoInstrucao;
		this.boletoBancoInstrucao2 = boletoBancoInstrucao2;
		this.boletoBancoInstrucao3 = boletoBancoInstrucao3;
		this.boletoBancoInstrucaoSacado = boletoBancoInstrucaoSacado;
		this.countRemessa = countRemessa;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.activo = activo;
	}
	
	
	/**
	 * Like the first short constructor, but it stamps fecmodif with the current time and sets
	 * activo to true, so a new record starts active without the caller passing either.
	 */
	public FechamentoParamgeral(Empresa empresa, String boletoBancoCod,
			String boletoBancoAgencia, String boletoBancoConta,
			String boletoBancoContaDigito, String boletoBancoCarteira,
			Integer boletoDiasVenc,
			Integer usuarioId) {
		this();
		this.empresa = empresa;
		this.boletoBancoCod = boletoBancoCod;
		this.boletoBancoAgencia = boletoBancoAgencia;
		this.boletoBancoConta = boletoBancoConta;
		this.boletoBancoContaDigito = boletoBancoContaDigito;
		this.boletoBancoCarteira = boletoBancoCarteira;
		this.boletoDiasVenc = boletoDiasVenc;
		this.fecmodif = new Date();
		this.usuarioId = usuarioId;
		this.activo = true;
	}


	public Long getFechamentoparamgeralId() {
		return fechamentoparamgeralId;
	}

	public void setFechamentoparamgeralId(Long fechamentoparamgeralId) {
		this.fechamentoparamgeralId = fechamentoparamgeralId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getBoletoBancoCod() {
		return boletoBancoCod;
	}

	public void setBoletoBancoCod(String boletoBancoCod) {
		this.boletoBancoCod = boletoBancoCod;
	}

	public String getBoletoBancoAgencia() {
		return boletoBancoAgencia;
	}

	public void setBoletoBancoAgencia(String boletoBancoAgencia) {
		this.boletoBancoAgencia = boletoBancoAgencia;
	}

	public String getBoletoBancoAgenciaDigito() {
		return boletoBancoAgenciaDigito;
	}

	public void setBoletoBancoAgenciaDigito(String boletoBancoAgenciaDigito) {
		this.boletoBancoAgenciaDigito = boletoBancoAgenciaDigito;
	}

	public String getBoletoBancoConta() {
		return boletoBancoConta;
	}

	public void setBoletoBancoConta(String boletoBancoConta) {
		this.boletoBancoConta = boletoBancoConta;
	}

	public String getBoletoBancoContaDigito() {
		return boletoBancoContaDigito;
	}

	public void setBoletoBancoContaDigito(String boletoBancoContaDigito) {
		this.boletoBancoContaDigito = boletoBancoContaDigito;
	}

	public String getBoletoBancoCarteira() {
		return boletoBancoCarteira;
	}

	public void setBoletoBancoCarteira(String boletoBancoCarteira) {
		this.boletoBancoCarteira = boletoBancoCarteira;
	}

	public String getBoletoBancoCarteiraVariavel() {
		return boletoBancoCarteiraVariavel;
	}

	public void setBoletoBancoCarteiraVariavel(String boletoBancoCarteiraVariavel) {
		this.boletoBancoCarteiraVariavel = boletoBancoCarteiraVariavel;
	}

	public Integer getBoletoDiasVenc() {
		return boletoDiasVenc;
	}

	public void setBoletoDiasVenc(Integer boletoDiasVenc) {
		this.boletoDiasVenc = boletoDiasVenc;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getCodConvenio() {
		return codConvenio;
	}

	public void setCodConvenio(String codConvenio) {
		this.codConvenio = codConvenio;
	}

	public String getBoletoBancoInstrucao() {
		return boletoBancoInstrucao;
	}

	public void setBoletoBancoInstrucao(String boletoBancoInstrucao) {
		this.boletoBancoInstrucao = boletoBancoInstrucao;
	}

	public String getBoletoBancoInstrucao2() {
		return boletoBancoInstrucao2;
	}

	public void setBoletoBancoInstrucao2(String boletoBancoInstrucao2) {
		this.boletoBancoInstrucao2 = boletoBancoInstrucao2;
	}

	public String getBoletoBancoInstrucao3() {
		return boletoBancoInstrucao3;
	}

	public void setBoletoBancoInstrucao3(String boletoBancoInstrucao3) {
		this.boletoBancoInstrucao3 = boletoBancoInstrucao3;
	}

	public String getBoletoBancoInstrucaoSacado() {
		return boletoBancoInstrucaoSacado;
	}

	public void setBoletoBancoInstrucaoSacado(String boletoBancoInstrucaoSacado) {
		this.boletoBancoInstrucaoSacado = boletoBancoInstrucaoSacado;
	}

	public Long getCountRemessa() {
		return countRemessa;
	}

	public void setCountRemessa(Long countRemessa) {
		this.countRemessa = countRemessa;
	}

	public BigDecimal getBoletoJuros() {
		return boletoJuros;
	}

	public void setBoletoJuros(BigDecimal boletoJuros) {
		this.boletoJuros = boletoJuros;
	}

	public BigDecimal getBoletoMulta() {
		return boletoMulta;
	}

	public void setBoletoMulta(BigDecimal boletoMulta) {
		this.boletoMulta = boletoMulta;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	@Override
	public int hashCode() {
		// Hashes only the id: 31 * 1 + id hash. For example, id 7 gives 31 + 7 = 38, and a null id
		// gives 31, so every instance with a null id lands in one bucket.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((fechamentoparamgeralId == null) ? 0 : fechamentoparamgeralId
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An instanceof test rather than a class comparison lets subclass instances compare equal
		// to plain ones with the same id.
		if (!(obj instanceof FechamentoParamgeral))
			return false;
		FechamentoParamgeral other = (FechamentoParamgeral) obj;
		// Two instances that both have a null id count as equal, so distinct unsaved records
		// collapse into one entry in a HashSet.
		if (fechamentoparamgeralId == null) {
			if (other.fechamentoparamgeralId != null)
				return false;
		} else if (!fechamentoparamgeralId.equals(other.fechamentoparamgeralId))
			return false;
		return true;
	}
	
	

}
