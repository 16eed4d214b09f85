/*
 * Shows one editable grid row for each SecuenciaRutaTramoCoeficienteVO, which is one
 * origin/destination step of a route. Each row offers a via choice, the real km, the travel time
 * and two fare coefficients with their km. Callers supply the vias, coefficients, service class
 * and concessionary body, then load rows through agregarTodos. Only then does render build each
 * row's widgets. Km and time widgets are bound to their VO through one shared DataBinder in
 * save-only mode, so the VOs receive those values only when saveAll runs, as it does in
 * getLsSecuenciaRutaTramoCoeficienteVO. Picking a via calls llenarTramo, which fetches stored
 * Tramo, TramoServicio and OrgaoTramo data through Spring beans and then locks the fields for
 * which a record exists.
 */
package com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional;

import com.lanbemex.ventaboletos.dao.OrgaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CoeficienteTarifa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zkplus.databind.DataBinder;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.RendererCtrl;
import org.zkoss.zul.Row;
import org.zkoss.zul.RowRenderer;
import org.zkoss.zul.Spinner;

/**
 * Esse componentes representa uma grade customizada onde decrevemos todos os tramos e seus respectivos coeficientes de uma determinada origem/destino.
 * 
 */
public class GridCombinacionTramoRutaCoeficiente extends Grid implements RowRenderer, RendererCtrl {
	private static final long serialVersionUID = 1L;
	/**
	 * Source for every row's via combobox. render wraps it in a new model each time, so a change
	 * here only affects rows rendered later.
	 */
	private List<Via> lsVias;
	/**
	 * Source for both coefficient comboboxes in every row. Like lsVias, it is read each time a row
	 * renders.
	 */
	private List<CoeficienteTarifa> lsCoeficientes;
	/**
	 * Backing list for the grid. It is always the same instance: agregarTodos refills it in place
	 * and the getter returns it, so the VOs the caller gets are the very objects the rows are
	 * bound to.
	 */
	private List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaRutaTramoCoeficienteVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();
	/**
	 * Read by llenarTramo for the TramoServicio and OrgaoTramo lookups. It must be set before the
	 * user changes a row's via.
	 */
	private ClaseServicio claseServicio;
	/**
	 * Read by llenarTramo for the OrgaoTramo lookup. Its id is taken without a null check, so it
	 * must be set before any via change.
	 */
	private OrgaoConcedente orgaoConcedente;
	/**
	 * One binder serves all rows. Each row's VO is registered under that row's UUID, and every
	 * binding uses save mode only, so widget values reach the VOs only on saveAll.
	 */
	private DataBinder dataBinder;

	private static Logger log = Logger.getLogger(GridCombinacionTramoRutaCoeficiente.class);

	/**
	 * Registers this grid as its own row renderer and adds the header columns. The binder is
	 * created here so that render can use it for the first row.
	 */
	public GridCombinacionTramoRutaCoeficiente() {
		setRowRenderer(this);
		appendChild(generarColumns());
		dataBinder = new DataBinder();
	}

	/**
	 * Atribui uma lista com todas as vias disponiveis.
	 * 
	 * @param lsVias
	 */
	public void setLsVias(List<Via> lsVias) {
		// Used only when rows are rendered, so set it before agregarTodos to have the vias appear.
		this.lsVias = lsVias;
	}

	/**
	 * Retorna a classe de serviço atribuida a este componente depois de sua inicialização.
	 * 
	 * @return ClaseServicio
	 */
	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	/**
	 * Atribui a classe de serviço ao componente (usado em conjunto com OrgaoConcedente para formar uma referencia de entidades Tramo/Coeficiente).
	 * 
	 * @param claseServicio
	 * 
	 * @see GridCombinacionTramoRutaCoeficiente#setOrgaoConcedente(OrgaoConcedente)
	 * 
	 */
	public void setClaseServicio(ClaseServicio claseServicio) {
		// Must be set before a via is chosen, because llenarTramo reads its id without checking it
		// for null.
		this.claseServicio = claseServicio;
	}

	/**
	 * Retorna o orgão concedente que está atribuido a este componente depois de sua inicialização.
	 * 
	 * @return OrgaoConcedente
	 */
	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	/**
	 * Atribui o orgão concedente ao componente (usado em conjunto com ClaseServicio para formar uma referencia de entidades Tramo/Coeficiente)
	 * 
	 * @param orgaoConcedente
	 */
	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		// Must be set before a via is chosen, because llenarTramo reads its id without checking it
		// for null.
		this.orgaoConcedente = orgaoConcedente;
	}

	/**
	 * Retorna uma lista ou model que otimiza a inserção das vias num componente do tipo combobox ou listbox.
	 * 
	 * @return ListModelList<Via>
	 * 
	 * @see GridCombinacionTramoRutaCoeficiente#setLsVias(List<Via>)
	 * 
	 */
	private ListModelList getListViaCombobox() {
		// Builds a new model on every call because render stores the preselected via in the model
		// with addSelection. A shared model would carry one row's selection into every other row.
		return new ListModelList(lsVias);
	}

	/**
	 * Retorna uma lista ou model que otimiza a inserção dos coeficientes num componente do tipo combobox ou listbox.
	 * 
	 * @return ListModelList<CoeficienteTarifa>
	 * 
	 * @see GridCombinacionTramoRutaCoeficiente#setLsCoeficientes(List<CoeficienteTarifa>)
	 */
	private ListModelList getListCoeficienteCombobox() {
		// Builds a fresh model per call for the same reason as the via model: each combobox keeps
		// its own selection in it.
		return new ListModelList(lsCoeficientes);
	}

	/**
	 * Este método é responsável por atribuir uma lista de SecuenciaRutaTramoCoeficienteVO ao model da grade.
	 * 
	 * @param lsSecuenciaRutaTramoCoeficienteVO
	 * 
	 * @see SecuenciaRutaTramoCoeficienteVO
	 */
	public void agregarTodos(List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaRutaTramoCoeficienteVO) {
		// Clears and refills the existing list instead of replacing the reference, so references
		// the caller already holds from the getter stay valid.
		this.lsSecuenciaRutaTramoCoeficienteVO.clear();
		this.lsSecuenciaRutaTramoCoeficienteVO.addAll(lsSecuenciaRutaTramoCoeficienteVO);
		actualizaModel();
	}

	/**
	 * Este metodo é responsavel por gerar as colunas necessárias para o componente.
	 * 
	 * @return Columns
	 */
	private Columns generarColumns() {
		// Defines 11 headers whose order must match the order in which render appends cells to
		// each row. Inserting a column here without a matching appendChild there shifts every
		// later cell under the wrong header.
		Columns columns = new Columns();
		Column columnSecuencia = new Column("#");
		columnSecuencia.setWidth("1%");
		columns.appendChild(columnSecuencia);
		Column columnOrigen = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnOrigen.label"));
		columnOrigen.setWidth("20%");
		columns.appendChild(columnOrigen);
		Column columnDestino = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnDestino.label"));
		columnDestino.setWidth("20%");
		columns.appendChild(columnDestino);
		Column columnVia = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnVia.label"));
		columnVia.setWidth("15%");
		columns.appendChild(columnVia);
		Column kmsReal = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnKmsReal.label"));
		kmsReal.setWidth("6%");
		columns.appendChild(kmsReal);
		Column tiempoRecorrido = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnTiempoRecorrido.label"));
		tiempoRecorrido.setWidth("10%");
		columns.appendChild(tiempoRecorrido);
		Column columnIDTramo = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnIDTramo.label"));
		columnIDTramo.setWidth("6%");
		columns.appendChild(columnIDTramo);
		Column columnCoeficiente1 = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnCoeficiente1.label"));
		columnCoeficiente1.setWidth("12%");
		columns.appendChild(columnCoeficiente1);
		Column columnKmCoeficiente1 = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnKmCoeficiente1.label"));
		columnKmCoeficiente1.setWidth("5%");
		columns.appendChild(columnKmCoeficiente1);
		Column columnCoeficiente2 = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnCoeficiente2.label"));
		columnCoeficiente2.setWidth("12%");
		columns.appendChild(columnCoeficiente2);
		Column columnKmCoeficiente2 = new Column(Labels.getLabel("gridCombinacionTramoRuta.columnKmCoeficiente2.label"));
		columnKmCoeficiente2.setWidth("5%");
		columns.appendChild(columnKmCoeficiente2);

		return columns;
	}

	/**
	 * Este método é responsavel por construir todas as colunas para fazer a ligação com a entidade SecuenciaRutaTramoCoeficienteVO.<br>
	 * 
	 * O tratamento de bindagem é feita utilizando a interface DataBinder.
	 *  
	 * @see SecuenciaRutaTramoCoeficienteVO
	 * @see DataBinder
	 */
	public void render(Row row, Object obj) throws Exception {
		// Registering the VO under the row UUID lets binding paths like "<uuid>.kmReal" resolve to
		// this row's VO.
		final SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO = (SecuenciaRutaTramoCoeficienteVO) obj;
		dataBinder.bindBean(row.getUuid(), secuenciaRutaTramoCoeficienteVO);

		Intbox ibxSumSecuencia = new Intbox(secuenciaRutaTramoCoeficienteVO.getSecuencia());
		ibxSumSecuencia.setWidth("50%");
		ibxSumSecuencia.setReadonly(true);
		row.appendChild(ibxSumSecuencia);

		// The stop label reads "key - description". Origin and destination are dereferenced
		// directly, so both must be non-null.
		String strOrigem = secuenciaRutaTramoCoeficienteVO.getOrigen().getCveparada() + " - " + secuenciaRutaTramoCoeficienteVO.getOrigen().getDescparada();
		Label lblOrigen = new Label(strOrigem);
		lblOrigen.setWidth("80%");
		row.appendChild(lblOrigen);

		String strDestino = secuenciaRutaTramoCoeficienteVO.getDestino().getCveparada() + " - " + secuenciaRutaTramoCoeficienteVO.getDestino().getDescparada();
		Label lblDestino = new Label(strDestino);
		lblDestino.setWidth("80%");
		row.appendChild(lblDestino);

		// A null kmReal is shown as zero.
		final MyCustomTextboxDecimal dKmsReal = new MyCustomTextboxDecimal(secuenciaRutaTramoCoeficienteVO.getKmReal() == null ? BigDecimal.ZERO
				: secuenciaRutaTramoCoeficienteVO.getKmReal());
		dKmsReal.setWidth("90%");

		// These widgets are created before they are appended because the via listener below
		// captures them as finals and must update them.
		final Spinner spHora = new Spinner();
		final Spinner spMinuto = new Spinner();
		final Label lblID = new Label("");
		final Combobox cboCoeficiente1 = new Combobox();
		final MyCustomTextboxDecimal ibxKm1 = new MyCustomTextboxDecimal();
		final Combobox cboCoeficiente2 = new Combobox();
		final MyCustomTextboxDecimal ibxKm2 = new MyCustomTextboxDecimal();

		final Combobox cboVia = new Combobox();
		// Using the UUID as the id keeps ids unique when many rows share the grid's id space.
		cboVia.setId(cboVia.getUuid());
		cboVia.setReadonly(true);

		// Preselects the VO's current via through the model, which relies on that Via being found
		// in lsVias by equality.
		ListModelList listModelList = getListViaCombobox();
		if (secuenciaRutaTramoCoeficienteVO.getVia() != null) {
			listModelList.addSelection(secuenciaRutaTramoCoeficienteVO.getVia());
		}

		cboVia.setModel(listModelList);

		cboVia.setConstraint("no empty");
		cboVia.addEventListener(Events.ON_CHANGE, new EventListener() {
			public void onEvent(Event event) throws Exception {
				if (cboVia.getSelectedItem() != null) {
					// Snapshots the current km and time before llenarTramo overwrites them. If no
					// stored record exists, the user's previous values are put back.
					BigDecimal kmRealAntigo = secuenciaRutaTramoCoeficienteVO.getKmReal();
					HoraSistema tiempoRecorridoAntigo = secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido();

					Via via = (Via) cboVia.getSelectedItem().getValue();
					secuenciaRutaTramoCoeficienteVO.setVia(via);
					// Agora devemos chamar o service para obtermos a informação do kmReal e tiempoRecorrido entre a origem/destino/via.
					llenarTramo(secuenciaRutaTramoCoeficienteVO);

					// Entao setamos o componente corretamente dependendo se esta condição for 'true'.
					boolean tramoEditable = secuenciaRutaTramoCoeficienteVO.getTramoId() == null;
					boolean tramoCoeficienteEditable = secuenciaRutaTramoCoeficienteVO.getOrgaoTramoId() == null;
					boolean tramoServicioEditable = secuenciaRutaTramoCoeficienteVO.getTramoServicioId() == null;

					// Example: a Tramo is found, so tramoId is non-null, the field shows the
					// stored km and becomes read-only. If none is found, llenarTramo has set
					// kmReal to zero and tramoId to null, so kmRealAntigo is restored and the
					// field stays editable.
					if (!tramoEditable) {
						dKmsReal.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmReal());
					} else {
						secuenciaRutaTramoCoeficienteVO.setKmReal(kmRealAntigo);
					}

					// Refreshes the Tramo id cell, which goes blank when no Tramo matched.
					lblID.setValue(secuenciaRutaTramoCoeficienteVO.getTramoId() != null ? secuenciaRutaTramoCoeficienteVO.getTramoId().toString() : "");

					// A found TramoServicio puts its stored hours and minutes into the spinners.
					// Otherwise llenarTramo has nulled tiempoRecorrido, and the earlier value is
					// put back.
					if (!tramoServicioEditable) {
						spHora.setValue(secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido().getHora());
						spMinuto.setValue(secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido().getMinuto());
					} else {
						secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(tiempoRecorridoAntigo);
					}

					// The second coefficient is cleared first so a previous via's value does not
					// stay visible when the found OrgaoTramo has no second coefficient.
					if (!tramoCoeficienteEditable) {
						cboCoeficiente1.setText(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa1().getDescCoeficiente());
						ibxKm1.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmCoeficiente1());
						cboCoeficiente2.setSelectedIndex(-1);
						ibxKm2.setValueBigDecimal(BigDecimal.ZERO);

						if (secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2() != null) {
							cboCoeficiente2.setText(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2().getDescCoeficiente());
							ibxKm2.setValueBigDecimal(secuenciaRutaTramoCoeficienteVO.getKmCoeficiente2());
						}
					} else {
						// No OrgaoTramo exists for this via, so the coefficients shown on screen
						// are cleared as well and must be chosen again.
						cboCoeficiente1.setSelectedIndex(-1);
						cboCoeficiente1.setRawValue("");
						ibxKm1.setValueBigDecimal(BigDecimal.ZERO);
						cboCoeficiente2.setSelectedIndex(-1);
						cboCoeficiente2.setRawValue("");
						ibxKm2.setValueBigDecimal(BigDecimal.ZERO);
					}

					// Por fim, faremos os devidos sets nos componentes para a correta operação do sistema.
					dKmsReal.setReadonly(!tramoEditable);

					// Editability is switched only after the values are loaded. Spinner buttons
					// are hidden whenever the spinner is read-only.
					spHora.setReadonly(!tramoServicioEditable);
					spHora.setButtonVisible(tramoServicioEditable);
					spMinuto.setReadonly(!tramoServicioEditable);
					spMinuto.setButtonVisible(tramoServicioEditable);

					// Both comboboxes are already read-only for typing, so locking them is done
					// with setDisabled, while the km boxes use setReadonly.
					cboCoeficiente1.setDisabled(!tramoCoeficienteEditable);
					ibxKm1.setReadonly(!tramoCoeficienteEditable);
					cboCoeficiente2.setDisabled(!tramoCoeficienteEditable);
					ibxKm2.setReadonly(!tramoCoeficienteEditable);
				}
			}
		});
		row.appendChild(cboVia);

		// Initial editability comes from which ids the VO already has. For coefficients, the flag
		// getClaseServicioRutaOrigemUtilizadaNaPesquisa also enables editing, whereas the via
		// listener looks only at orgaoTramoId.
		boolean esTramoEditable = secuenciaRutaTramoCoeficienteVO.getTramoId() == null;
		boolean esTramoServicioEditable = secuenciaRutaTramoCoeficienteVO.getTramoServicioId() == null;
		boolean esTramoCoeficienteEditable = secuenciaRutaTramoCoeficienteVO.getClaseServicioRutaOrigemUtilizadaNaPesquisa()
				|| secuenciaRutaTramoCoeficienteVO.getOrgaoTramoId() == null;

		dKmsReal.setReadonly(!esTramoEditable);
		// Save-only binding with a string-to-decimal converter: the widget writes into kmReal on
		// saveAll and is never reloaded from the VO. That is why the initial value is passed to
		// the constructor above.
		dataBinder.addBinding(dKmsReal, "value", row.getUuid() + ".kmReal", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null,
				null);
		row.appendChild(dKmsReal);

		Hbox hbox = new Hbox();
		spHora.setWidth("40px");
		// Hours are limited to 0 to 99 and minutes to 0 to 59, and neither may be empty or
		// negative.
		spHora.setConstraint("max 99,no negative,no empty");
		spHora.setReadonly(!esTramoServicioEditable);
		spHora.setButtonVisible(esTramoServicioEditable);
		hbox.appendChild(spHora);
		Label lbl = new Label(":");
		hbox.appendChild(lbl);
		spMinuto.setWidth("40px");
		spMinuto.setConstraint("max 59,no negative,no empty");
		spMinuto.setReadonly(!esTramoServicioEditable);
		spMinuto.setButtonVisible(esTramoServicioEditable);
		hbox.appendChild(spMinuto);

		// The initial time is read from the HoraSistema's date through Calendar. A stored 02:45
		// gives hour 2 and minute 45. The via listener reads getHora and getMinuto instead.
		if (secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido() != null) {
			HoraSistema hora = secuenciaRutaTramoCoeficienteVO.getTiempoRecorrido();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(hora.getFecha());
			spHora.setValue(calendar.get(Calendar.HOUR_OF_DAY));
			spMinuto.setValue(calendar.get(Calendar.MINUTE));
		}

		// Hours and minutes are saved into the nested path tiempoRecorrido.hora and
		// tiempoRecorrido.minuto of the row's VO.
		dataBinder.addBinding(spHora, "value", row.getUuid() + ".tiempoRecorrido.hora", null, null, "save", null, null, null, null);
		dataBinder.addBinding(spMinuto, "value", row.getUuid() + ".tiempoRecorrido.minuto", null, null, "save", null, null, null, null);

		row.appendChild(hbox);

		// Shows the stored Tramo id, or an empty cell for a step without one.
		if (secuenciaRutaTramoCoeficienteVO.getTramoId() != null) {
			lblID.setValue(secuenciaRutaTramoCoeficienteVO.getTramoId().toString());
		} else {
			lblID.setValue("");
		}
		row.appendChild(lblID);

		cboCoeficiente1.setId(cboCoeficiente1.getUuid());
		cboCoeficiente1.setWidth("99%");

		// Each coefficient combobox gets its own model, preselected with the VO's current
		// coefficient when it has one.
		ListModelList lmlCoeficiente = getListCoeficienteCombobox();
		if (secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa1() != null) {
			lmlCoeficiente.addSelection(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa1());
		}

		cboCoeficiente1.setModel(lmlCoeficiente);
		// Only the first coefficient is required. The second combobox below gets no such
		// constraint.
		cboCoeficiente1.setConstraint("no empty");
		cboCoeficiente1.setDisabled(!esTramoCoeficienteEditable);
		cboCoeficiente1.setReadonly(true);
		// The coefficient is written straight into the VO rather than through the binder, so it
		// takes effect on change without saveAll. Clearing the choice sets it to null.
		cboCoeficiente1.addEventListener(Events.ON_CHANGE, new EventListener() {
			public void onEvent(Event event) throws Exception {
				if (cboCoeficiente1.getSelectedItem() == null) {
					secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(null);
				} else {
					CoeficienteTarifa coeficienteTarifa1 = (CoeficienteTarifa) cboCoeficiente1.getSelectedItem().getValue();
					secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(coeficienteTarifa1);
				}
			}
		});
		row.appendChild(cboCoeficiente1);

		// A missing km for the first coefficient is shown as zero, and the value is saved back
		// through the binder like kmReal.
		ibxKm1.setValueBigDecimal((secuenciaRutaTramoCoeficienteVO.getKmCoeficiente1() != null ? secuenciaRutaTramoCoeficienteVO.getKmCoeficiente1() : BigDecimal.ZERO));
		ibxKm1.setWidth("80%");
		ibxKm1.setReadonly(!esTramoCoeficienteEditable);
		dataBinder.addBinding(ibxKm1, "value", row.getUuid() + ".kmCoeficiente1", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null,
				null);
		row.appendChild(ibxKm1);

		cboCoeficiente2.setId(cboCoeficiente2.getUuid());
		cboCoeficiente2.setWidth("99%");
		cboCoeficiente2.setDisabled(!esTramoCoeficienteEditable);
		cboCoeficiente2.setReadonly(true);

		// A separate model keeps the second combobox's selection apart from the first.
		ListModelList lmlCoeficiente2 = getListCoeficienteCombobox();
		if (secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2() != null) {
			lmlCoeficiente2.addSelection(secuenciaRutaTramoCoeficienteVO.getCoeficienteTarifa2());
		}

		cboCoeficiente2.setModel(lmlCoeficiente2);
		// Mirrors the first coefficient listener: the choice goes straight into
		// coeficienteTarifa2, or null when cleared.
		cboCoeficiente2.addEventListener(Events.ON_CHANGE, new EventListener() {
			public void onEvent(Event event) throws Exception {
				if (cboCoeficiente2.getSelectedItem() == null) {
					secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(null);
				} else {
					CoeficienteTarifa coeficienteTarifa2 = (CoeficienteTarifa) cboCoeficiente2.getSelectedItem().getValue();
					secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(coeficienteTarifa2);
				}
			}
		});
		row.appendChild(cboCoeficiente2);

		// A missing km for the second coefficient is shown as zero and saved into kmCoeficiente2
		// on saveAll.
		ibxKm2.setValueBigDecimal((secuenciaRutaTramoCoeficienteVO.getKmCoeficiente2() != null ? secuenciaRutaTramoCoeficienteVO.getKmCoeficiente2() : BigDecimal.ZERO));
		ibxKm2.setWidth("80%");
		ibxKm2.setReadonly(!esTramoCoeficienteEditable);
		dataBinder.addBinding(ibxKm2, "value", row.getUuid() + ".kmCoeficiente2", null, null, "save", "com.lanbemex.ventaboletos.web.utilerias.StringDecimalToDecimalConverter", null, null,
				null);
		row.appendChild(ibxKm2);
	}

	private void actualizaModel() {
		// With live set to false, ZK's ListModelList copies the elements into its own list, so
		// later changes to the backing list appear only after this runs again. The VO objects
		// themselves are shared, and setting the model re-renders every row.
		setModel(new ListModelList(lsSecuenciaRutaTramoCoeficienteVO, false));
	}

	public boolean isEmpty() {
		// Reports on the backing list, not on the rows currently rendered.
		return lsSecuenciaRutaTramoCoeficienteVO.isEmpty();
	}

	private void llenarTramo(SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO) {
		// Looks up TramoServicio first because it carries both the travel time and its Tramo.
		// Without a match, it falls back to looking up a Tramo by origin, destination and via
		// alone.
		TramoServicioService tramoServicioService = (TramoServicioService) SpringUtil.getBean("tramoServicioService");
		Parada destino = secuenciaRutaTramoCoeficienteVO.getDestino();
		Parada origen = secuenciaRutaTramoCoeficienteVO.getOrigen();
		Via via = secuenciaRutaTramoCoeficienteVO.getVia();
		TramoServicio tramoServicio = null;

		// The TramoServicio lookup is skipped unless origin, destination, via and service class
		// are all present, and tramoServicio then stays null.
		if (destino != null && origen != null && via != null && claseServicio != null) {
			tramoServicio = tramoServicioService.buscar(origen, destino, via, claseServicio);
		}

		Tramo tramo = null;
		if (tramoServicio != null) {
			tramo = tramoServicio.getTramo();
		} else {
			// Segundo tentamos obter o kmReal atraves da informação de tramo...
			TramoService tramoService = (TramoService) SpringUtil.getBean("tramoService");

			if (destino != null && origen != null && via != null) {
				tramo = tramoService.buscar(origen, destino, via);
			}
		}

		// The ids are nulled as well as set, because the via listener decides editability solely
		// from whether tramoServicioId, tramoId and orgaoTramoId are null.
		if (tramoServicio != null) {
			HoraSistema hora = new HoraSistema(tramoServicio.getTiemporecorrido());
			secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(hora);
			secuenciaRutaTramoCoeficienteVO.setTramoServicioId(tramoServicio.getTramoservicioId());
		} else {
			secuenciaRutaTramoCoeficienteVO.setTiempoRecorrido(null);
			secuenciaRutaTramoCoeficienteVO.setTramoServicioId(null);
		}

		if (tramo != null) {
			secuenciaRutaTramoCoeficienteVO.setKmReal(tramo.getKmReal());
			secuenciaRutaTramoCoeficienteVO.setTramoId(tramo.getTramoId());
		} else {
			// With no Tramo found, km becomes zero and the id null. The listener then treats the
			// field as editable and restores the previous km.
			secuenciaRutaTramoCoeficienteVO.setKmReal(BigDecimal.ZERO);
			secuenciaRutaTramoCoeficienteVO.setTramoId(null);
		}

		OrgaoTramoDAO orgaoTramoDAO = (OrgaoTramoDAO) SpringUtil.getBean("orgaoTramoDAO");
		// This lookup reads ids from origin, destination, via, concessionary body and service
		// class with no null checks, so all five must be set when a via is chosen.
		OrgaoTramo orgaoTramo = orgaoTramoDAO.buscar(origen.getParadaId(), destino.getParadaId(), via.getViaId(), orgaoConcedente.getOrgaoConcedenteId(), claseServicio.getClaseservicioId());

		// A found OrgaoTramo fills both coefficients and their km. Otherwise all five values are
		// nulled, which the listener mirrors by clearing the coefficient widgets.
		if (orgaoTramo != null) {
			secuenciaRutaTramoCoeficienteVO.setOrgaoTramoId(orgaoTramo.getOrgaoTramoId());
			secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(orgaoTramo.getCoeficienteTarifa1());
			secuenciaRutaTramoCoeficienteVO.setKmCoeficiente1(orgaoTramo.getKmCoeficiente1());
			secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(orgaoTramo.getCoeficienteTarifa2());
			secuenciaRutaTramoCoeficienteVO.setKmCoeficiente2(orgaoTramo.getKmCoeficiente2());
		} else {
			secuenciaRutaTramoCoeficienteVO.setOrgaoTramoId(null);
			secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(null);
			secuenciaRutaTramoCoeficienteVO.setKmCoeficiente1(null);
			secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(null);
			secuenciaRutaTramoCoeficienteVO.setKmCoeficiente2(null);
		}
	}

	/**
	 * The renderer hooks do nothing except rethrow, so an exception from render reaches the caller
	 * unchanged.
	 */
	public void doCatch(Throwable ex) throws Throwable {
		throw ex;
	}

	public void doFinally() {

	}

	public void doTry() {

	}

	public void debugList() {
		// Saves all bound widget values first so the logged VOs show what is on screen.
		dataBinder.saveAll();
		for (SecuenciaRutaTramoCoeficienteVO s : lsSecuenciaRutaTramoCoeficienteVO) {
			log.debug(s);
		}
	}

	/**
	 * Retorna a lista de SecuenciaRutaTramoCoeficienteVO (nota: ela representa uma lista com todos tramos de uma origem/destino inseridos até o momento(caso sua mudança) utilizando nosso componente).
	 * 
	 * @return List<SecuenciaRutaTramoCoeficienteVO>
	 */
	public List<SecuenciaRutaTramoCoeficienteVO> getLsSecuenciaRutaTramoCoeficienteVO() {
		// Pushes every bound widget value into the VOs before returning. The live internal list is
		// returned, so changes the caller makes to it affect this component.
		dataBinder.saveAll();
		return lsSecuenciaRutaTramoCoeficienteVO;
	}

	/**
	 * Atribui a lista de coeficientes tarifas no zkoss.component.
	 * 
	 * @param lsCoeficientes
	 */
	public void setLsCoeficientes(List<CoeficienteTarifa> lsCoeficientes) {
		// Like setLsVias, this is read only when rows render, so set it before agregarTodos.
		this.lsCoeficientes = lsCoeficientes;
	}
}
