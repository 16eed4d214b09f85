/*
 * JAXB root element that bundles eleven lists of DadosEmbarcada records plus an
 * ultimoNumeroBilhete value into one XML document. Each list starts as an empty ArrayList, so a
 * freshly built object never returns null from a list getter. Every list getter carries an
 * XmlElementWrapper with its own List-prefixed name and a bare XmlElement, so each entry is nested
 * under that wrapper element. Setters replace a whole list by reference without copying, and the
 * root element name follows JAXB's default derived from the class name.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensDadosEmbarcadaSincronizar {

	/**
	 * Initial capacity 0 only avoids preallocating space; the point is a non-null list. If a
	 * setter later stores null, the getter returns null and JAXB omits that wrapper element, since
	 * nillable is not set.
	 */
	private List<DadosEmbarcadaEstado> estados = new ArrayList<DadosEmbarcadaEstado>(0);
	private List<DadosEmbarcadaLocalidade> localidades = new ArrayList<DadosEmbarcadaLocalidade>(0);
	private List<DadosEmbarcadaClasse> classes = new ArrayList<DadosEmbarcadaClasse>(0);
	private List<DadosEmbarcadaEmpresa> empresas = new ArrayList<DadosEmbarcadaEmpresa>(0);	
	private List<DadosEmbarcadaHorario> horarios = new ArrayList<DadosEmbarcadaHorario>(0);
	private List<DadosEmbarcadaDetalheHorario> detalheHorarios = new ArrayList<DadosEmbarcadaDetalheHorario>(0);
	private List<DadosEmbarcadaLinha> linhas = new ArrayList<DadosEmbarcadaLinha>(0);
	private List<DadosEmbarcadaOperacao> operacoes = new ArrayList<DadosEmbarcadaOperacao>(0);
	private List<DadosEmbarcadaFormaPagamento> formasPagamento = new ArrayList<DadosEmbarcadaFormaPagamento>(0);
	private List<DadosEmbarcadaOperador> operadores = new ArrayList<DadosEmbarcadaOperador>(0);
	private List<DadosEmbarcadaCategoria> categorias = new ArrayList<DadosEmbarcadaCategoria>(0);	
	
	/**
	 * The only non-list property; though unannotated, its public getter and setter pair is still
	 * bound under JAXB's default access rules as an ultimoNumeroBilhete element, which is left out
	 * while the value is null.
	 */
	private Long ultimoNumeroBilhete;
	
	/**
	 * With no name given to XmlElement, each entry takes the property name: two states marshal as
	 * a ListEstados element holding two estados elements. The other list getters follow the same
	 * pattern under their own wrapper names.
	 */
	@XmlElementWrapper (name="ListEstados")
	@XmlElement
	public List<DadosEmbarcadaEstado> getEstados() {
		return estados;
	}
	/**
	 * Stores the caller's list itself, so later changes to that list are what gets marshalled.
	 */
	public void setEstados(List<DadosEmbarcadaEstado> estados) {
		this.estados = estados;
	}

	
	@XmlElementWrapper (name="ListLocalidades")
	@XmlElement
	public List<DadosEmbarcadaLocalidade> getLocalidades() {
		return localidades;
	}
	public void setLocalidades(List<DadosEmbarcadaLocalidade> localidades) {
		this.localidades = localidades;
	}
	
	@XmlElementWrapper (name="ListClasses")
	@XmlElement
	public List<DadosEmbarcadaClasse> getClasses() {
		return classes;
	}
	public void setClasses(List<DadosEmbarcadaClasse> classes) {
		this.classes = classes;
	}
	
	
	@XmlElementWrapper (name="ListDetalheHorarios")
	@XmlElement
	public List<DadosEmbarcadaDetalheHorario> getDetalheHorarios() {
		return detalheHorarios;
	}
	public void setDetalheHorarios(List<DadosEmbarcadaDetalheHorario> detalheHorarios) {
		this.detalheHorarios = detalheHorarios;
	}

	

	@XmlElementWrapper (name="ListEmpresas")
	@XmlElement
	public List<DadosEmbarcadaEmpresa> getEmpresas() {
		return empresas;
	}
	public void setEmpresas(List<DadosEmbarcadaEmpresa> empresas) {
		this.empresas = empresas;
	}
	
	
	@XmlElementWrapper (name="ListHorarios")
	@XmlElement
	public List<DadosEmbarcadaHorario> getHorarios() {
		return horarios;
	}
	public void setHorarios(List<DadosEmbarcadaHorario> horarios) {
		this.horarios = horarios;
	}
	
	
	@XmlElementWrapper (name="ListLinhas")
	@XmlElement
	public List<DadosEmbarcadaLinha> getLinhas() {
		return linhas;
	}
	public void setLinhas(List<DadosEmbarcadaLinha> linhas) {
		this.linhas = linhas;
	}
	
	
	@XmlElementWrapper (name="ListOperacoes")
	@XmlElement
	public List<DadosEmbarcadaOperacao> getOperacoes() {
		return operacoes;
	}
	public void setOperacoes(List<DadosEmbarcadaOperacao> operacoes) {
		this.operacoes = operacoes;
	}
	
	@XmlElementWrapper (name="ListFormasPagamento")
	@XmlElement
	public List<DadosEmbarcadaFormaPagamento> getFormasPagamento() {
		return formasPagamento;
	}
	public void setFormasPagamento(
			List<DadosEmbarcadaFormaPagamento> formasPagamento) {
		this.formasPagamento = formasPagamento;
	}
	
	@XmlElementWrapper (name="ListOperadores")
	@XmlElement
	public List<DadosEmbarcadaOperador> getOperadores() {
		return operadores;
	}
	public void setOperadores(List<DadosEmbarcadaOperador> operadores) {
		this.operadores = operadores;
	}
	
	
	/**
	 * Boxed Long, so a missing value is null rather than 0.
	 */
	public Long getUltimoNumeroBilhete() {
		return ultimoNumeroBilhete;
	}
	public void setUltimoNumeroBilhete(Long ultimoNumeroBilhete) {
		this.ultimoNumeroBilhete = ultimoNumeroBilhete;
	}
	
	/**
	 * Categorias is declared last among the fields but follows the same wrapper-per-list pattern
	 * as the getters above.
	 */
	@XmlElementWrapper (name="ListCategorias")
	@XmlElement
	public List<DadosEmbarcadaCategoria> getCategorias() {
		return categorias;
	}
	public void setCategorias(List<DadosEmbarcadaCategoria> categorias) {
		this.categorias = categorias;
	}
	
	

	
}
