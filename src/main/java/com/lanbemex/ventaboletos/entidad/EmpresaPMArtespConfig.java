/*
 * Maps one row of EMPRESA_PMARTESP_CONFIG, linking an Empresa, an OrgaoConcedente and a Categoria
 * through one-to-one foreign keys alongside an API URL, an API key, a validation switch, an active
 * flag and audit fields. Unlike the id-only entities beside it, equality and hashing here compare
 * every column, including the three related entities, so two instances are equal only when all
 * values match. The only getter that alters its value is getValidacaoAtiva, which turns an unset
 * switch into false.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "EMPRESA_PMARTESP_CONFIG_SEQ",
		sequenceName = "EMPRESA_PMARTESP_CONFIG_SEQ",
		allocationSize = 1
)
@Table(name = "EMPRESA_PMARTESP_CONFIG")
public class EmpresaPMArtespConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_PMARTESP_CONFIG_SEQ")
	@Column(name = "EMPRESAPMARTESPCONFIG_ID")
	private Integer empresaPMArtespConfigId;
	
	/**
	 * Each of the three one-to-one links is the owning side, keeping its foreign key column in
	 * this table.
	 */
	@OneToOne
	@JoinColumn(name = "EMPRESA_ID") 
	private Empresa empresa;
	
	@Column(name = "VALIDACAO_ATIVA")
	private Boolean validacaoAtiva;
	
	@Column(name = "URL_API")
	private String urlApi;
	
	@Column(name = "API_KEY")
	private String apiKey;
	
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID") 
	private OrgaoConcedente orgaoConcedente;
	
	@OneToOne
	@JoinColumn(name = "CATEGORIA_ID") 
	private Categoria categoria;
	
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	public Integer getEmpresaPMArtespConfigId() {
		return empresaPMArtespConfigId;
	}

	public void setEmpresaPMArtespConfigId(Integer empresaPMArtespConfigId) {
		this.empresaPMArtespConfigId = empresaPMArtespConfigId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getValidacaoAtiva() {
		// Null is reported as false, so callers can unbox the result without a null check; setting
		// null is still allowed and the null field is what gets persisted.
		return validacaoAtiva == null ? false : validacaoAtiva;
	}

	public void setValidacaoAtiva(Boolean valida) {
		this.validacaoAtiva = valida;
	}

	public String getUrlApi() {
		return urlApi;
	}

	public void setUrlApi(String urlApi) {
		this.urlApi = urlApi;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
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

	@Override
	public int hashCode() {
		// Every field, mutable ones included, feeds the hash, so changing any value after the
		// object is stored as a HashSet element or HashMap key gives it a different hash; the
		// related entities' own hashCode methods also take part.
		return Objects.hash(activo, apiKey, categoria, empresa, empresaPMArtespConfigId, fecmodif, orgaoConcedente,
				urlApi, usuarioId, validacaoAtiva);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EmpresaPMArtespConfig other = (EmpresaPMArtespConfig) obj;
		// Reads the raw validacaoAtiva field, not the getter, so a null switch and a false switch
		// count as different here even though both read as false through getValidacaoAtiva.
		return Objects.equals(activo, other.activo) && Objects.equals(apiKey, other.apiKey)
				&& Objects.equals(categoria, other.categoria) && Objects.equals(empresa, other.empresa)
				&& Objects.equals(empresaPMArtespConfigId, other.empresaPMArtespConfigId)
				&& Objects.equals(fecmodif, other.fecmodif)
				&& Objects.equals(orgaoConcedente, other.orgaoConcedente) && Objects.equals(urlApi, other.urlApi)
				&& Objects.equals(usuarioId, other.usuarioId) && Objects.equals(validacaoAtiva, other.validacaoAtiva);
	}

	@Override
	public String toString() {
		// Concatenation calls toString on empresa, orgaoConcedente and categoria, so the output
		// depends on how those classes render themselves; null links print as "null".
		return "EmpresaPMArtespConfig [empresaPMArtespConfigId=" + empresaPMArtespConfigId + ", empresa=" + empresa
				+ ", validacaoAtiva=" + validacaoAtiva + ", urlApi=" + urlApi + ", apiKey=" + apiKey
				+ ", orgaoConcedente=" + orgaoConcedente + ", categoria=" + categoria + ", activo=" + activo
				+ ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + "]";
	}
	
}
