package com.lanbemex.ventaboletos.utilerias.gui.componentes.combo;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Status implements DisplayItemCombobox {
	
	public enum TipoStatus {
		/**
		 * Each constant pairs a one-letter code with a name looked up through IdiomaUtilerias
		 * once, when the enum is first initialised.
		 */
		TODOS("T", IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.O")), NORMAL("N", IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.5")), EXTRA("E", IdiomaUtilerias.getTraduccion("FrmConsultaCorrida.cboEstatusModel.2"));
		private String valor;
		private String nome;
		private TipoStatus(String valor, String nome){
			this.valor = valor;
			this.nome = nome;
		}
		
		public String getValor() {
			return valor;
		}
		/**
		 * Enum constants are single shared instances, so these setters change the value for every
		 * Status and every later caller.
		 */
		public void setValor(String valor) {
			this.valor = valor;
		}
		public String getNome() {
			return nome;
		}
		public void setNome(String nome) {
			this.nome = nome;
		}
	}
	
	private TipoStatus tipo;
	
	private Status(TipoStatus tipo){
		this.setTipo(tipo);
	}
	
	public static List<Status> getListStatus(){
		List<Status> list = new ArrayList<Status>();
		
		for(TipoStatus tipo : Arrays.asList(TipoStatus.values())){
			list.add(new Status(tipo));
		}
		
		return list;
	}

	@Override
	public String getDisplay() {
		return getTipo().getNome();
	}

	public TipoStatus getTipo() {
		return tipo;
	}

	public void setTipo(TipoStatus tipo) {
		this.tipo = tipo;
	}
}
