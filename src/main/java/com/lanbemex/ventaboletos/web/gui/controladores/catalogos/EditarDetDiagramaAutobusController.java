/*
 * Drives a modal dialog that edits one cell of a bus seating diagram, using arguments passed in by
 * the window that opens it. doAfterCompose reads the cell entity, its row and column, the diagram
 * and the grid button that opened the dialog. It then sets up the type combo and the seat rows.
 * Saving checks the seat text, rejects seat numbers already used in the diagram, copies the form
 * values into the cell, and puts the cell into the diagram's in-memory list before relabelling the
 * button. Deleting marks the cell inactive and calls the service only for cells that already have
 * an id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.DetDiagramaAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Row;

/**
 * Prototype scope gives each dialog its own instance, so the fields below hold state for one open
 * window only.
 */
@Controller("editarDetDiagramaAutobusController")
@Scope("prototype")
public class EditarDetDiagramaAutobusController extends MyGenericForwardComposer {

	@Autowired
	private DetDiagramaAutobusService detDiagramaAutobusService;

	@Autowired
	ConstanteService constanteService;

	/**
	 * The cell being edited, taken from the "detDiagramaAutobus" argument. On save the form values
	 * are written straight into this object.
	 */
	private DetDiagramaAutobus detDiagramaAutobus;

	/**
	 * Rows 2 and 6 get special handling in doAfterCompose: unless the diagram's indtipo is 2, they
	 * may only hold the "TV" marker.
	 */
	private Short numefila;
	private Short numecolumna;
	private DiagramaAutobus diagramaAutobus;
	private Checkbox chkVendible;
	private MyTextbox txtAsiento;
	/**
	 * Grid button that opened the dialog. Save sets its label to the stored seat text, and delete
	 * sets it to an empty string.
	 */
	private Button button;
	private Combobox cmbTipo;
	private Combobox cmbDireccion;
	private Row rowAsiento;
	private Row rowVendible;
	private Row rowDireccion;
	private Comboitem cbiNorth;
	private Comboitem cbiWest;
	private Comboitem cbiEast;
	private Comboitem cbiSouth;
	private static Logger log = Logger.getLogger(EditarDetDiagramaAutobusController.class);

	/**
	 * Type-combo value meaning a real seat. Any other combo value is a marker code, which is
	 * stored as the asiento text itself.
	 */
	public final static String ASIENTO = "ASIENTO";

	/**
	 * Starts as ASIENTO. doAfterCompose changes it to the cell's marker code, to "BR" for any
	 * value containing "BR", or to "TV" on restricted rows.
	 */
	private String itemCombo = ASIENTO;
	private String itemOrientacion = "W";
	/**
	 * Loaded from the NUM_ASIENTO_CON_LETRA constant. When false, seats must be digits only and
	 * leading zeros are removed; when true, letters are allowed.
	 */
	private Boolean numAsientoComLetra = false;

	/**
	 * @return the detDiagramaAutobus
	 */
	public DetDiagramaAutobus getDetDiagramaAutobus() {
		return detDiagramaAutobus;
	}

	/**
	 * @param detDiagramaAutobus
	 *            the detDiagramaAutobus to set
	 */
	public void setDetDiagramaAutobus(DetDiagramaAutobus detDiagramaAutobus) {
		this.detDiagramaAutobus = detDiagramaAutobus;
	}

	/**
	 * @return the chkVendible
	 */
	public Checkbox getChkVendible() {
		return chkVendible;
	}

	/**
	 * @param chkVendible
	 *            the chkVendible to set
	 */
	public void setChkVendible(Checkbox chkVendible) {
		this.chkVendible = chkVendible;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		detDiagramaAutobus = (DetDiagramaAutobus) Executions.getCurrent().getArg().get("detDiagramaAutobus");

		// Only a value equal to "true", ignoring case, turns letters on; any other value leaves
		// them off.
		Constante constNumAsientoComLetra = constanteService.buscarPorNomeConstante("NUM_ASIENTO_CON_LETRA");

		numAsientoComLetra = constNumAsientoComLetra.getValorconstante().equalsIgnoreCase("true");

		// Component fields such as chkVendible, txtAsiento and the rows are used only after this
		// call.
		super.doAfterCompose(comp);

		numefila = (Short) Executions.getCurrent().getArg().get("numefila");
		numecolumna = (Short) Executions.getCurrent().getArg().get("numecolumna");
		diagramaAutobus = (DiagramaAutobus) Executions.getCurrent().getArg().get("autobusDiagrama");
		button = (Button) Executions.getCurrent().getArg().get("button");

		// A null vendible flag starts the checkbox checked.
		chkVendible.setChecked(detDiagramaAutobus.getVendible() == null ? true : detDiagramaAutobus.getVendible());

		// && binds tighter than ||, so this branch runs when indtipo is 2 or when the row is
		// neither 2 nor 6. For example, indtipo 1 on row 6 goes to the TV-only branch.
		if (diagramaAutobus.getIndtipo() != null && diagramaAutobus.getIndtipo() == 2 || (numefila != 2 && numefila != 6)) {

			// Para asiento
			itemOrientacion = detDiagramaAutobus.getOrientacion();
			if (itemOrientacion == null) {
				itemOrientacion = "W";
			}

			// A cell with no asiento keeps itemCombo as ASIENTO and leaves the seat rows visible.
			if (detDiagramaAutobus.getAsiento() != null) {
				boolean noEsAsiento = noEsAsiento(detDiagramaAutobus.getAsiento());
				if (!noEsAsiento) {
					txtAsiento.setValue(detDiagramaAutobus.getAsiento());
				}

				rowAsiento.setVisible(!noEsAsiento);
				rowVendible.setVisible(!noEsAsiento);
				rowDireccion.setVisible(!noEsAsiento);

				// "BR3" selects "BR", "WC" selects "WC", and "12" selects ASIENTO with "12" shown
				// in the textbox.
				itemCombo = noEsAsiento ? (detDiagramaAutobus.getAsiento().contains("BR") ? "BR" : detDiagramaAutobus.getAsiento()) : ASIENTO;
			}
		} else {
			itemCombo = "TV";
			// Hides the ASIENTO entry so a restricted row can hold only a marker.
			List<Component> children = cmbTipo.getChildren();
			for (Component c : children) {

				if (c instanceof Comboitem) {
					Comboitem ci = (Comboitem) c;
					if (((String) ci.getValue()).equals(ASIENTO)) {

						ci.setVisible(false);

					}
				}
			}

			rowAsiento.setVisible(false);
			rowVendible.setVisible(false);
			rowDireccion.setVisible(false);
		}

		txtAsiento.focus();
	}

	/**
	 * A cell with no id was never stored, so only its button label is cleared; stored cells are
	 * passed to borrar after being marked inactive.
	 */
	public void onClick$btnApagar(Event ev) {

		try {

			detDiagramaAutobus.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			detDiagramaAutobus.setFecmodif(Calendar.getInstance().getTime());
			detDiagramaAutobus.setActivo(Boolean.FALSE);

			if (detDiagramaAutobus.getDetdiagramaautobusId() != null) {
				detDiagramaAutobusService.borrar(detDiagramaAutobus);
			}

			button.setLabel("");
			closeWindow();

		} catch (Exception ex) {
			log.error("", ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarDiagramaAutobusController.window.title"), "z-msgbox z-msgbox-error");
		}

	}

	/**
	 * Returns true for the fixed marker codes or any text containing "BR": "BR1" is true, "12" and
	 * "A1" are false. cambiarPantallaTipo repeats the same list, so both must change together.
	 */
	private boolean noEsAsiento(String str) {
		return str.equals("CF") || str.equals("PT") || str.equals("TV") || str.equals("ME") || str.equals("WC") || str.equals("GE") || str.equals("ES") || str.contains("BR");
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// verificar se o valor foi preenchido quando o tipo ASIENTO estiver selecionado
		if (cmbTipo.getSelectedItem().getValue().equals(ASIENTO) && txtAsiento.getValue() == null) {
			Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.msg.asientoObligatorio"), Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			return;
		}

		if (cmbTipo.getSelectedItem().getValue().equals(ASIENTO)) {
			// With letters off, the text must consist only of digits: "12A" and "1-2" are
			// rejected. With letters on, it must be ASCII letters or digits with no spaces: "12A"
			// passes and "12 A" fails.
			if (!numAsientoComLetra && (txtAsiento.getText().matches(".*[a-zA-Z]+.*") || !eNumerico(txtAsiento.getText()))) {

				Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.msg.asientoConLetra"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				txtAsiento.focus();
				return;
			} else if (numAsientoComLetra && !txtAsiento.getText().matches("[a-zA-Z0-9]+")) {
				Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.msg.asientoConLetraNumero"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				txtAsiento.focus();
				return;
			}
		}

		try {

			// Verifica número de asientos

			List<DetDiagramaAutobus> lsDetDiagramaAutobus = diagramaAutobus.getDetDiagramaAutobusList();

			Boolean existeAsiento = Boolean.FALSE;

			// Marker types store the combo value; seat types store the typed text.
			String novoAsiento = noEsAsiento(cmbTipo.getSelectedItem().getValue().toString()) ? cmbTipo.getSelectedItem().getValue().toString()
					: txtAsiento.getValue().toString();
			if (!numAsientoComLetra && cmbTipo.getSelectedItem().getValue().equals(ASIENTO)) {
				// The lookahead keeps the last digit: "007" becomes "7" and "000" becomes "0", so
				// the duplicate check compares normalised numbers.
				novoAsiento = novoAsiento.replaceFirst("^0+(?=\\d)", "");
			}

			// All-letter values such as "WC" or "TV" skip the duplicate check and may repeat.
			// "BR2" contains a digit, so it is still checked.
			Boolean temLetraNovoAsiento = novoAsiento.matches("^[a-zA-Z]+$");
			if (!temLetraNovoAsiento) {
				for (DetDiagramaAutobus dda : lsDetDiagramaAutobus) {
					String asiento = dda.getAsiento();
					if (asiento != null) {
						Boolean temLetra = asiento.matches("^[a-zA-Z]+$");
						if (!temLetra && dda.getAsiento().equals(novoAsiento)) {
							// A matching text counts as a duplicate unless both entries have ids
							// and the ids are equal, meaning the match is this same stored cell. A
							// new cell with a null id collides with any entry that has the same
							// text.
							if (dda.getDetdiagramaautobusId() == null || detDiagramaAutobus.getDetdiagramaautobusId() == null
									|| !dda.getDetdiagramaautobusId().equals(detDiagramaAutobus.getDetdiagramaautobusId())) {
								existeAsiento = Boolean.TRUE;
							}
						}
					}
				}
			}
			if (!existeAsiento) {

				detDiagramaAutobus.setActivo(Boolean.TRUE);
				detDiagramaAutobus.setFecmodif(Calendar.getInstance().getTime());
				detDiagramaAutobus.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				detDiagramaAutobus.setNumecolumna(numecolumna);
				detDiagramaAutobus.setNumefila(numefila);
				detDiagramaAutobus.setDiagramaAutobus(diagramaAutobus);

				// Marker cells are always stored as not vendible with orientation "W". Seat cells
				// take both values from the form.
				if (!cmbTipo.getSelectedItem().getValue().equals(ASIENTO)) {
					detDiagramaAutobus.setVendible(Boolean.FALSE);
					detDiagramaAutobus.setOrientacion("W");
				} else {
					detDiagramaAutobus.setVendible(chkVendible.isChecked());
					detDiagramaAutobus.setOrientacion(cmbDireccion.getSelectedItem().getValue().toString());

				}

				// caso o numero do assento não possa possuir letras tentar castear para inteiro

				if (!numAsientoComLetra && cmbTipo.getSelectedItem().getValue().equals(ASIENTO)) {
					try {
						// Converting through Integer drops leading zeros, so "007" is stored as
						// "7". The duplicate check above compares the text with leading zeros
						// already removed, so it treats "007" and "7" as the same.
						detDiagramaAutobus.setAsiento(Integer.valueOf(novoAsiento).toString());
					} catch (Exception e) {
						log.error("Erro, entrada não numérica, a constante NUM_ASIENTO_CON_LETRA é falsa");
						detDiagramaAutobus.setAsiento(novoAsiento);

					}
				} else {

					detDiagramaAutobus.setAsiento(novoAsiento);
				}

				// For a new cell, the loop finds an entry at the same row and column, keeping the
				// last match. That entry is replaced in place; if none is found, the cell is
				// appended.
				if (detDiagramaAutobus.getDetdiagramaautobusId() == null) {
					Integer posicionDdaExiste = null;
					for (int i = 0; i < diagramaAutobus.getDetDiagramaAutobusList().size(); i++) {
						DetDiagramaAutobus dda = diagramaAutobus.getDetDiagramaAutobusList().get(i);
						if (dda.getNumecolumna() == numecolumna && dda.getNumefila() == numefila) {
							posicionDdaExiste = i;
						}
					}

					if (posicionDdaExiste == null) {

						boolean checkAdd = diagramaAutobus.getDetDiagramaAutobusList().add(detDiagramaAutobus);
						log.info("add ok=" + checkAdd);
					} else {

						diagramaAutobus.getDetDiagramaAutobusList().set(posicionDdaExiste, detDiagramaAutobus);
					}
					log.debug("add no existe=" + novoAsiento);
				} else {
					// For a stored cell, List.indexOf locates it by equals, and the form's values
					// are copied field by field into the list element. If no element matches, get
					// throws and the catch below reports an error.
					Integer index = diagramaAutobus.getDetDiagramaAutobusList().indexOf(detDiagramaAutobus);
					DetDiagramaAutobus temp = diagramaAutobus.getDetDiagramaAutobusList().get(index);
					temp.setActivo(detDiagramaAutobus.getActivo());
					temp.setAsiento(detDiagramaAutobus.getAsiento());
					temp.setDetdiagramaautobusId(detDiagramaAutobus.getDetdiagramaautobusId());
					temp.setDiagramaAutobus(detDiagramaAutobus.getDiagramaAutobus());
					temp.setFecmodif(detDiagramaAutobus.getFecmodif());
					temp.setInternet(detDiagramaAutobus.getInternet());
					temp.setNumecolumna(detDiagramaAutobus.getNumecolumna());
					temp.setNumefila(detDiagramaAutobus.getNumefila());
					temp.setUsuarioId(detDiagramaAutobus.getUsuarioId());
					if (!cmbTipo.getSelectedItem().getValue().equals(ASIENTO)) {
						temp.setVendible(Boolean.FALSE);
					} else {
						temp.setVendible(detDiagramaAutobus.getVendible());
					}
					log.debug("add ya existe=" + detDiagramaAutobus.getAsiento());
				}

				log.debug("cant itens=" + diagramaAutobus.getDetDiagramaAutobusList().size());

				// The button shows the stored text, for example "7" after typing "007".
				closeWindow();
				button.setLabel(detDiagramaAutobus.getAsiento());
			} else {
				Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.Existe.Asiento"), Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}

		} catch (Exception ex) {
			log.error("", ex);
			// Any failure logs the exception, shows a generic error message and leaves the dialog
			// open.
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
	}

	public void onChange$cmbTipo(Event ev) {
		cambiarPantallaTipo();
	}

	/**
	 * Switching to a marker hides the seat rows and unchecks vendible. Switching to a seat clears
	 * the textbox and re-checks vendible.
	 */
	private void cambiarPantallaTipo() {

		Comboitem o = cmbTipo.getSelectedItem();

		if (o == null) {
			return;
		}

		String strSelected = (String) o.getValue();


		if (strSelected.equals("CF") || strSelected.equals("PT") || strSelected.equals("TV") || strSelected.equals("ME") || strSelected.equals("WC") || strSelected.equals("GE") || strSelected.equals("ES") || strSelected.contains("BR")) {
			rowAsiento.setVisible(false);
			rowVendible.setVisible(false);
			rowDireccion.setVisible(false);
			chkVendible.setChecked(false);
		} else {
			txtAsiento.setValue(null);
			chkVendible.setChecked(true);
			rowAsiento.setVisible(true);
			rowVendible.setVisible(true);
			rowDireccion.setVisible(true);
		}
	}

	/**
	 * Stops at the first non-digit, so "12" gives true and "1a" gives false. An empty string gives
	 * true because the loop never runs. Character.isDigit also accepts non-ASCII Unicode digits.
	 */
	private boolean eNumerico(String numAsiento) {

		boolean eNumerico = true;

		try {
			for (int i = 0; i < numAsiento.length(); i++) {

				if (!Character.isDigit(numAsiento.charAt(i))) {
					eNumerico = false;
					break;

				}
			}
		} catch (Exception e) {
			log.error(e);
		}

		return eNumerico;
	}

	/**
	 * @return the itemCombo
	 */
	public String getItemCombo() {
		return itemCombo;
	}

	/**
	 * @param itemCombo
	 *            the itemCombo to set
	 */
	public void setItemCombo(String itemCombo) {
		this.itemCombo = itemCombo;
	}

	/**
	 * @return the itemOrientacion
	 */
	public String getItemOrientacion() {
		return itemOrientacion;
	}

	/**
	 * @param itemOrientacion
	 *            the itemOrientacion to set
	 */
	public void setItemOrientacion(String itemOrientacion) {
		this.itemOrientacion = itemOrientacion;
	}

	public Boolean getNumAsientoComLetra() {
		return numAsientoComLetra;
	}

}
