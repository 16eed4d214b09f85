package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Combobox;

/**
 * Combobox Ruta (Componente personalizado)
 * 
 *
 */
public class MyComboboxRuta extends Combobox {

	/**
	 * Goes between number, description and service class, but only follows the number when the
	 * number is not blank.
	 */
	private final static String SEPARADOR = " - ";

	private static final long serialVersionUID = 1L;

	/**
	 * Both listeners compare against this: "ab" searches, while "a" is ignored on Enter and clears
	 * the list while typing.
	 */
	private static final int minLength = 2;

	@Autowired
	private RutaService rutaService;

	private List<Ruta> rutas = new ArrayList<Ruta>();
	private Integer indiceSelected;

	private Ruta initialValue;

	public MyComboboxRuta() {

		setAutodrop(false);
		setAutocomplete(false);

		setTooltiptext(Labels.getLabel("tooltiptext.myComboboxRuta"));

		addEventListener("onOK", new EventListener() {
			public void onEvent(Event event) throws Exception {

				rutaService = (RutaService) SpringUtil.getBean("rutaService");

				String stringConsulta = getText().toUpperCase();

				if (stringConsulta.length() < MyComboboxRuta.minLength) {
					return;
				}

				if (!stringConsulta.isEmpty()) {

					if (stringConsulta.trim().equalsIgnoreCase("todos")
							|| stringConsulta.trim().equalsIgnoreCase("todas")) {

						rutas = rutaService.buscarRutasPorEmpresas(UsuarioLogado
								.getUsuarioLogado().getEmpresa());
					} else {
						rutas = rutaService
								.buscaLikeComboBox(stringConsulta);
					}

					// Reset before the new model and set to 0 only when results exist, so it stays
					// null after a search with no matches.
					setIndiceSelected(null);

					BindingListModelList list = new BindingListModelList(rutas,
							true);
					setModel(list);

					if (!rutas.isEmpty()) {
						setIndiceSelected(0);
					}

					// Opened explicitly because autodrop is turned off in the constructor.
					open();
				} else {
					rutas.clear();
					BindingListModelList list = new BindingListModelList(rutas,
							true);
					setModel(list);
				}

			}
		});

		addEventListener("onChanging", new EventListener() {
			public void onEvent(Event event) throws Exception {

				InputEvent ev = (InputEvent) event;
				String stringConsulta = ev.getValue();

				// Works on the raw typed value, so stale results vanish as soon as the text gets
				// shorter than two characters.
				if (stringConsulta.length() < minLength) {

					rutas.clear();
					BindingListModelList list = new BindingListModelList(rutas,
							true);
					setModel(list);

					close();
				}
			}
		});

	}

	/**
	 * Mantiene o valor inicial do combo ()
	 */
	public Ruta getInitialValue() {
		return initialValue;
	}

	/**
	 * Set o valor inicial do combo ()
	 */
	public void setInitialValue(Ruta initialValue) {
		if (initialValue == null)
			return;

		List<Ruta> ls = new ArrayList<Ruta>();
		ls.add(initialValue);
		setModel(new BindingListModelList(ls, false));
		setText(retornaDescricaoRuta(initialValue));
	}

	/**
	 * Retorna a descrição da Ruta. Ex: "111 - Ruta - Clase Servicio"
	 * 
	 * @param ruta
	 * @return
	 */
	private String retornaDescricaoRuta(final Ruta ruta) {

		StringBuilder descricao = new StringBuilder();
		if (StringUtils.isNotBlank(ruta.getNumRuta())) {
			descricao.append(ruta.getNumRuta());
		}

		// Example: with a blank numRuta, description "CENTRO" and no service class, the label is
		// just "CENTRO".
		if (descricao.length() > 0) {
			descricao.append(SEPARADOR);
		}

		descricao.append(ruta.getDescruta());
		if (ruta.getClaseServicio() != null) {
			descricao.append(SEPARADOR).append(
					ruta.getClaseServicio().getDescclase());
		}

		return descricao.toString();
	}



	/**
	 * Define o item na DropDownList de Ruta
	 */
	public void setComboItemByRuta(Ruta ruta) {
		List<Ruta> ls = new ArrayList<Ruta>();
		ls.add(ruta);
		setModel(new BindingListModelList(ls, false));
		setText(retornaDescricaoRuta(ruta));
	}

	/**
	 * Retorna o valor do combo, validando se foi feita a busca
	 */
	public String getValue(boolean checaBusqueda) throws WrongValueException {
		// Throws only when checking is requested and nothing was picked from the results;
		// otherwise returns the typed text.
		if (checaBusqueda && getSelectedItem() == null) {
			throw new WrongValueException(this,
					Labels.getLabel("MSG.Error.combobox.hacerBusqueda"));
		} else {
			return super.getValue();
		}
	}

	public Integer getIndiceSelected() {
		return indiceSelected;
	}

	public void setIndiceSelected(Integer indiceSelected) {
		this.indiceSelected = indiceSelected;
	}

	/**
	 * Metodo que permite command binding.
	 * 
	 * @param cType
	 * @return
	 */
	public <T> T getSelecteObject(Class<T> cType) {
		if (getSelectedItem() != null) {
			// Casts the selected item's value to cType, so a different type throws
			// ClassCastException; with no selection the result is null.
			return cType.cast(getSelectedItem().getValue());

		} else {
			return null;
		}
	}

}
