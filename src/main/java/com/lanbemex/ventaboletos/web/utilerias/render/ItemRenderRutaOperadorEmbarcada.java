package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the lines list of the embarked-sale operator screen: every ruta with the same line
 * number is shown as one row (description, number, class and the companies of the first ruta),
 * and getListaRutas holds all of them.
 */
public class ItemRenderRutaOperadorEmbarcada {

	private String numRuta;
	private String descricao;
	private String classe;
	private String empresa;
	/**
	 * Starts with the ruta given to the constructor. Other rutas with the same number are added by
	 * the caller through getListaRutas.
	 */
	private List<Ruta> listaRutas = new ArrayList<Ruta>();

	public ItemRenderRutaOperadorEmbarcada(String numRuta, String descricao, String classe,
			List<RutaEmpresa> listRutaEmpresa, Ruta ruta) {
		this.numRuta = numRuta;
		this.descricao = descricao;
		this.classe = classe;
		StringBuilder empresas = new StringBuilder();
		// A null list gives an empty company text. Entries without an Empresa are skipped, and
		// names are joined as "A, B".
		if (listRutaEmpresa != null) {
			for (RutaEmpresa re : listRutaEmpresa) {
				if (re.getEmpresa() != null) {
					if (empresas.length() > 0) {
						empresas.append(", ");
					}
					empresas.append(re.getEmpresa().getNombempresa());
				}
			}
		}
		this.empresa = empresas.toString();
		this.listaRutas.add(ruta);
	}

	public String getNumRuta() {
		return numRuta;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getClasse() {
		return classe;
	}

	public String getEmpresa() {
		return empresa;
	}

	public List<Ruta> getListaRutas() {
		return listaRutas;
	}
}
