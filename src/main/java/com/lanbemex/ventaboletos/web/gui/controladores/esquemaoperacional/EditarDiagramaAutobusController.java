package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.layout.DiagramaPoltronas;
import com.lanbemex.ventaboletos.web.utilerias.LayoutDiagramaAutobus;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

/**
 * Spring registers the composer under this bean name with prototype scope, so each window that
 * uses it gets its own instance. diagramaAutobus, layout and the wired components therefore belong
 * to one open window and are not shared between users or windows.
 */
@Controller("editarDiagramaAutobusController")
@Scope("prototype")
public class EditarDiagramaAutobusController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Reloads a persisted diagram in doAfterCompose and carries out the duplicate lookup, insert,
	 * update and delete triggered by the save and delete buttons.
	 */
	@Autowired
	private DiagramaAutobusService diagramaAutoBusService;

	/**
	 * Used only by the delete handler, which refuses to delete while either of its two future-trip
	 * searches returns anything.
	 */
	@Autowired
	private CorridaService corridaService;

	/**
	 * Read once in doAfterCompose to fetch the NUM_ASIENTO_CON_LETRA constant that sets
	 * numAsientoComLetra.
	 */
	@Autowired
	ConstanteService constanteService;

	/**
	 * Description input. doAfterCompose gives it the focus, and the save handler reads it so its
	 * constraint runs; the duplicate search on insert uses the entity's description.
	 */
	private Textbox txtDescDiagrama;

	/**
	 * Seat count typed by the user. The save handler compares it with the count from
	 * getQtdeAcientosCriados and stops the save when the two differ.
	 */
	private Intbox txtCantasSientos;

	/**
	 * Listbox of the window that opened this one, taken from the execution arguments. The save and
	 * delete handlers add, update or remove the diagram there, so the caller's list matches the
	 * stored data without a reload.
	 */
	private MyListbox diagramaAutobusList;

	/**
	 * The diagram being edited. It starts as the instance passed in the arguments, and for a
	 * persisted diagram it is replaced by the copy that obtenerID returns. Every handler reads and
	 * mutates this one instance, and it is also passed to the detail window.
	 */
	private DiagramaAutobus diagramaAutobus;

	/**
	 * Delete button. doAfterCompose hides it when the diagram has no id yet, because there is no
	 * stored record to delete.
	 */
	private Button btnApagar;

	/**
	 * Seat grid buttons, one per position, named btn_row_column for rows 1 to 7 and columns 1 to
	 * 26. getButtonAssento and the click handlers depend on this naming, and
	 * abrirDetalheDiagramaAutobus and onClickPoltrona parse the row and column back out of the
	 * component id, so renaming a button breaks the lookup.
	 */
	private Button btn_1_1;

	private Button btn_1_2;

	private Button btn_1_3;

	private Button btn_1_4;

	private Button btn_1_5;

	private Button btn_1_6;

	private Button btn_1_7;

	private Button btn_1_8;

	private Button btn_1_9;

	private Button btn_1_10;

	private Button btn_1_11;

	private Button btn_1_12;

	private Button btn_1_13;

	private Button btn_1_14;

	private Button btn_1_15;

	private Button btn_1_16;

	private Button btn_1_17;

	private Button btn_1_18;

	private Button btn_1_19;

	private Button btn_1_20;

	private Button btn_1_21;

	private Button btn_1_22;

	private Button btn_1_23;

	private Button btn_1_24;

	private Button btn_1_25;

	private Button btn_1_26;

	/**
	 * Row 2 of the grid. As in every row, the field name gives the row before the column.
	 */
	private Button btn_2_1;

	private Button btn_2_2;

	private Button btn_2_3;

	private Button btn_2_4;

	private Button btn_2_5;

	private Button btn_2_6;

	private Button btn_2_7;

	private Button btn_2_8;

	private Button btn_2_9;

	private Button btn_2_10;

	private Button btn_2_11;

	private Button btn_2_12;

	private Button btn_2_13;

	private Button btn_2_14;

	private Button btn_2_15;

	private Button btn_2_16;

	private Button btn_2_17;

	private Button btn_2_18;

	private Button btn_2_19;

	private Button btn_2_20;

	private Button btn_2_21;

	private Button btn_2_22;

	private Button btn_2_23;

	private Button btn_2_24;

	private Button btn_2_25;

	private Button btn_2_26;

	/**
	 * Row 3; btn_3_12 is the button that getButtonAssento returns for row 3, column 12.
	 */
	private Button btn_3_1;

	private Button btn_3_2;

	private Button btn_3_3;

	private Button btn_3_4;

	private Button btn_3_5;

	private Button btn_3_6;

	private Button btn_3_7;

	private Button btn_3_8;

	private Button btn_3_9;

	private Button btn_3_10;

	private Button btn_3_11;

	private Button btn_3_12;

	private Button btn_3_13;

	private Button btn_3_14;

	private Button btn_3_15;

	private Button btn_3_16;

	private Button btn_3_17;

	private Button btn_3_18;

	private Button btn_3_19;

	private Button btn_3_20;

	private Button btn_3_21;

	private Button btn_3_22;

	private Button btn_3_23;

	private Button btn_3_24;

	private Button btn_3_25;

	private Button btn_3_26;

	/**
	 * Row 4, laid out like the rows above it.
	 */
	private Button btn_4_1;

	private Button btn_4_2;

	private Button btn_4_3;

	private Button btn_4_4;

	private Button btn_4_5;

	private Button btn_4_6;

	private Button btn_4_7;

	private Button btn_4_8;

	private Button btn_4_9;

	private Button btn_4_10;

	private Button btn_4_11;

	private Button btn_4_12;

	private Button btn_4_13;

	private Button btn_4_14;

	private Button btn_4_15;

	private Button btn_4_16;

	private Button btn_4_17;

	private Button btn_4_18;

	private Button btn_4_19;

	private Button btn_4_20;

	private Button btn_4_21;

	private Button btn_4_22;

	private Button btn_4_23;

	private Button btn_4_24;

	private Button btn_4_25;

	private Button btn_4_26;

	/**
	 * Row 5, laid out like the rows above it.
	 */
	private Button btn_5_1;

	private Button btn_5_2;

	private Button btn_5_3;

	private Button btn_5_4;

	private Button btn_5_5;

	private Button btn_5_6;

	private Button btn_5_7;

	private Button btn_5_8;

	private Button btn_5_9;

	private Button btn_5_10;

	private Button btn_5_11;

	private Button btn_5_12;

	private Button btn_5_13;

	private Button btn_5_14;

	private Button btn_5_15;

	private Button btn_5_16;

	private Button btn_5_17;

	private Button btn_5_18;

	private Button btn_5_19;

	private Button btn_5_20;

	private Button btn_5_21;

	private Button btn_5_22;

	private Button btn_5_23;

	private Button btn_5_24;

	private Button btn_5_25;

	private Button btn_5_26;

	/**
	 * Row 6, laid out like the rows above it.
	 */
	private Button btn_6_1;

	private Button btn_6_2;

	private Button btn_6_3;

	private Button btn_6_4;

	private Button btn_6_5;

	private Button btn_6_6;

	private Button btn_6_7;

	private Button btn_6_8;

	private Button btn_6_9;

	private Button btn_6_10;

	private Button btn_6_11;

	private Button btn_6_12;

	private Button btn_6_13;

	private Button btn_6_14;

	private Button btn_6_15;

	private Button btn_6_16;

	private Button btn_6_17;

	private Button btn_6_18;

	private Button btn_6_19;

	private Button btn_6_20;

	private Button btn_6_21;

	private Button btn_6_22;

	private Button btn_6_23;

	private Button btn_6_24;

	private Button btn_6_25;

	private Button btn_6_26;

	/**
	 * Last row of the grid and the highest row that getButtonAssento maps. A position outside rows
	 * 1 to 7 has no button.
	 */
	private Button btn_7_1;

	private Button btn_7_2;

	private Button btn_7_3;

	private Button btn_7_4;

	private Button btn_7_5;

	private Button btn_7_6;

	private Button btn_7_7;

	private Button btn_7_8;

	private Button btn_7_9;

	private Button btn_7_10;

	private Button btn_7_11;

	private Button btn_7_12;

	private Button btn_7_13;

	private Button btn_7_14;

	private Button btn_7_15;

	private Button btn_7_16;

	private Button btn_7_17;

	private Button btn_7_18;

	private Button btn_7_19;

	private Button btn_7_20;

	private Button btn_7_21;

	private Button btn_7_22;

	private Button btn_7_23;

	private Button btn_7_24;

	private Button btn_7_25;

	private Button btn_7_26;

	/**
	 * Static, so all instances share it. It traces clicks and records failures that the handlers
	 * otherwise report only through message boxes, or not at all in the delete handler.
	 */
	private static Logger log = Logger.getLogger(EditarDiagramaAutobusController.class);

	/**
	 * Starts false and is set in doAfterCompose from the NUM_ASIENTO_CON_LETRA constant.
	 */
	private Boolean numAsientoComLetra = false;

	/**
	 * UsaVagaoFim checkbox. doAfterCompose copies the diagram's flag into it, treating null as
	 * unchecked, and the save handler copies the checked state back before persisting.
	 */
	private Checkbox chkUsaVagaoFim;

	// getters and settters

	public Intbox getTxtCantasSientos() {
		// Accessors for the wired input components. The handlers read the fields directly, so
		// these matter only to code that goes through the getters.
		return txtCantasSientos;
	}

	public void setTxtCantasSientos(Intbox txtCantasSientos) {
		this.txtCantasSientos = txtCantasSientos;
	}

	public Textbox getTxtDescDiagrama() {
		return txtDescDiagrama;
	}

	public void setTxtDescDiagrama(Textbox txtDescDiagrama) {
		this.txtDescDiagrama = txtDescDiagrama;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * Getters and setters for the grid buttons follow, not in row-column order. getButtonAssento
	 * reads the fields, not these methods, so replacing a button through a setter changes which
	 * component it returns.
	 */
	public Button getBtn_1_1() {
		return btn_1_1;
	}

	public void setBtn_1_1(Button btn_1_1) {
		this.btn_1_1 = btn_1_1;
	}

	public Button getBtn_1_10() {
		return btn_1_10;
	}

	public void setBtn_1_10(Button btn_1_10) {
		this.btn_1_10 = btn_1_10;
	}

	public Button getBtn_1_11() {
		return btn_1_11;
	}

	public void setBtn_1_11(Button btn_1_11) {
		this.btn_1_11 = btn_1_11;
	}

	public Button getBtn_1_12() {
		return btn_1_12;
	}

	public void setBtn_1_12(Button btn_1_12) {
		this.btn_1_12 = btn_1_12;
	}

	public Button getBtn_1_13() {
		return btn_1_13;
	}

	public void setBtn_1_13(Button btn_1_13) {
		this.btn_1_13 = btn_1_13;
	}

	public Button getBtn_1_2() {
		return btn_1_2;
	}

	public void setBtn_1_2(Button btn_1_2) {
		this.btn_1_2 = btn_1_2;
	}

	public Button getBtn_1_3() {
		return btn_1_3;
	}

	public void setBtn_1_3(Button btn_1_3) {
		this.btn_1_3 = btn_1_3;
	}

	public Button getBtn_1_4() {
		return btn_1_4;
	}

	public void setBtn_1_4(Button btn_1_4) {
		this.btn_1_4 = btn_1_4;
	}

	public Button getBtn_1_5() {
		return btn_1_5;
	}

	public void setBtn_1_5(Button btn_1_5) {
		this.btn_1_5 = btn_1_5;
	}

	public Button getBtn_1_6() {
		return btn_1_6;
	}

	public void setBtn_1_6(Button btn_1_6) {
		this.btn_1_6 = btn_1_6;
	}

	public Button getBtn_1_7() {
		return btn_1_7;
	}

	public void setBtn_1_7(Button btn_1_7) {
		this.btn_1_7 = btn_1_7;
	}

	public Button getBtn_1_8() {
		return btn_1_8;
	}

	public void setBtn_1_8(Button btn_1_8) {
		this.btn_1_8 = btn_1_8;
	}

	public Button getBtn_1_9() {
		return btn_1_9;
	}

	public void setBtn_1_9(Button btn_1_9) {
		this.btn_1_9 = btn_1_9;
	}

	public Button getBtn_2_1() {
		return btn_2_1;
	}

	public void setBtn_2_1(Button btn_2_1) {
		this.btn_2_1 = btn_2_1;
	}

	public Button getBtn_2_10() {
		return btn_2_10;
	}

	public void setBtn_2_10(Button btn_2_10) {
		this.btn_2_10 = btn_2_10;
	}

	public Button getBtn_2_11() {
		return btn_2_11;
	}

	public void setBtn_2_11(Button btn_2_11) {
		this.btn_2_11 = btn_2_11;
	}

	public Button getBtn_2_12() {
		return btn_2_12;
	}

	public void setBtn_2_12(Button btn_2_12) {
		this.btn_2_12 = btn_2_12;
	}

	public Button getBtn_2_13() {
		return btn_2_13;
	}

	public void setBtn_2_13(Button btn_2_13) {
		this.btn_2_13 = btn_2_13;
	}

	public Button getBtn_2_2() {
		return btn_2_2;
	}

	public void setBtn_2_2(Button btn_2_2) {
		this.btn_2_2 = btn_2_2;
	}

	public Button getBtn_2_3() {
		return btn_2_3;
	}

	public void setBtn_2_3(Button btn_2_3) {
		this.btn_2_3 = btn_2_3;
	}

	public Button getBtn_2_4() {
		return btn_2_4;
	}

	public void setBtn_2_4(Button btn_2_4) {
		this.btn_2_4 = btn_2_4;
	}

	public Button getBtn_2_5() {
		return btn_2_5;
	}

	public void setBtn_2_5(Button btn_2_5) {
		this.btn_2_5 = btn_2_5;
	}

	public Button getBtn_2_6() {
		return btn_2_6;
	}

	public void setBtn_2_6(Button btn_2_6) {
		this.btn_2_6 = btn_2_6;
	}

	public Button getBtn_2_7() {
		return btn_2_7;
	}

	public void setBtn_2_7(Button btn_2_7) {
		this.btn_2_7 = btn_2_7;
	}

	public Button getBtn_2_8() {
		return btn_2_8;
	}

	public void setBtn_2_8(Button btn_2_8) {
		this.btn_2_8 = btn_2_8;
	}

	public Button getBtn_2_9() {
		return btn_2_9;
	}

	public void setBtn_2_9(Button btn_2_9) {
		this.btn_2_9 = btn_2_9;
	}

	public Button getBtn_3_1() {
		return btn_3_1;
	}

	public void setBtn_3_1(Button btn_3_1) {
		this.btn_3_1 = btn_3_1;
	}

	public Button getBtn_3_10() {
		return btn_3_10;
	}

	public void setBtn_3_10(Button btn_3_10) {
		this.btn_3_10 = btn_3_10;
	}

	public Button getBtn_3_11() {
		return btn_3_11;
	}

	public void setBtn_3_11(Button btn_3_11) {
		this.btn_3_11 = btn_3_11;
	}

	public Button getBtn_3_12() {
		return btn_3_12;
	}

	public void setBtn_3_12(Button btn_3_12) {
		this.btn_3_12 = btn_3_12;
	}

	public Button getBtn_3_13() {
		return btn_3_13;
	}

	public void setBtn_3_13(Button btn_3_13) {
		this.btn_3_13 = btn_3_13;
	}

	public Button getBtn_3_2() {
		return btn_3_2;
	}

	public void setBtn_3_2(Button btn_3_2) {
		this.btn_3_2 = btn_3_2;
	}

	public Button getBtn_3_3() {
		return btn_3_3;
	}

	public void setBtn_3_3(Button btn_3_3) {
		this.btn_3_3 = btn_3_3;
	}

	public Button getBtn_3_4() {
		return btn_3_4;
	}

	public void setBtn_3_4(Button btn_3_4) {
		this.btn_3_4 = btn_3_4;
	}

	public Button getBtn_3_5() {
		return btn_3_5;
	}

	public void setBtn_3_5(Button btn_3_5) {
		this.btn_3_5 = btn_3_5;
	}

	public Button getBtn_3_6() {
		return btn_3_6;
	}

	public void setBtn_3_6(Button btn_3_6) {
		this.btn_3_6 = btn_3_6;
	}

	public Button getBtn_3_7() {
		return btn_3_7;
	}

	public void setBtn_3_7(Button btn_3_7) {
		this.btn_3_7 = btn_3_7;
	}

	public Button getBtn_3_8() {
		return btn_3_8;
	}

	public void setBtn_3_8(Button btn_3_8) {
		this.btn_3_8 = btn_3_8;
	}

	public Button getBtn_3_9() {
		return btn_3_9;
	}

	public void setBtn_3_9(Button btn_3_9) {
		this.btn_3_9 = btn_3_9;
	}

	public Button getBtn_4_1() {
		return btn_4_1;
	}

	public void setBtn_4_1(Button btn_4_1) {
		this.btn_4_1 = btn_4_1;
	}

	public Button getBtn_4_10() {
		return btn_4_10;
	}

	public void setBtn_4_10(Button btn_4_10) {
		this.btn_4_10 = btn_4_10;
	}

	public Button getBtn_4_11() {
		return btn_4_11;
	}

	public void setBtn_4_11(Button btn_4_11) {
		this.btn_4_11 = btn_4_11;
	}

	public Button getBtn_4_12() {
		return btn_4_12;
	}

	public void setBtn_4_12(Button btn_4_12) {
		this.btn_4_12 = btn_4_12;
	}

	public Button getBtn_4_13() {
		return btn_4_13;
	}

	public void setBtn_4_13(Button btn_4_13) {
		this.btn_4_13 = btn_4_13;
	}

	public Button getBtn_4_2() {
		return btn_4_2;
	}

	public void setBtn_4_2(Button btn_4_2) {
		this.btn_4_2 = btn_4_2;
	}

	public Button getBtn_4_3() {
		return btn_4_3;
	}

	public void setBtn_4_3(Button btn_4_3) {
		this.btn_4_3 = btn_4_3;
	}

	public Button getBtn_4_4() {
		return btn_4_4;
	}

	public void setBtn_4_4(Button btn_4_4) {
		this.btn_4_4 = btn_4_4;
	}

	public Button getBtn_4_5() {
		return btn_4_5;
	}

	public void setBtn_4_5(Button btn_4_5) {
		this.btn_4_5 = btn_4_5;
	}

	public Button getBtn_4_6() {
		return btn_4_6;
	}

	public void setBtn_4_6(Button btn_4_6) {
		this.btn_4_6 = btn_4_6;
	}

	public Button getBtn_4_7() {
		return btn_4_7;
	}

	public void setBtn_4_7(Button btn_4_7) {
		this.btn_4_7 = btn_4_7;
	}

	public Button getBtn_4_8() {
		return btn_4_8;
	}

	public void setBtn_4_8(Button btn_4_8) {
		this.btn_4_8 = btn_4_8;
	}

	public Button getBtn_4_9() {
		return btn_4_9;
	}

	public void setBtn_4_9(Button btn_4_9) {
		this.btn_4_9 = btn_4_9;
	}

	public Button getBtn_5_1() {
		return btn_5_1;
	}

	public void setBtn_5_1(Button btn_5_1) {
		this.btn_5_1 = btn_5_1;
	}

	public Button getBtn_5_10() {
		return btn_5_10;
	}

	public void setBtn_5_10(Button btn_5_10) {
		this.btn_5_10 = btn_5_10;
	}

	public Button getBtn_5_11() {
		return btn_5_11;
	}

	public void setBtn_5_11(Button btn_5_11) {
		this.btn_5_11 = btn_5_11;
	}

	public Button getBtn_5_12() {
		return btn_5_12;
	}

	public void setBtn_5_12(Button btn_5_12) {
		this.btn_5_12 = btn_5_12;
	}

	public Button getBtn_5_13() {
		return btn_5_13;
	}

	public void setBtn_5_13(Button btn_5_13) {
		this.btn_5_13 = btn_5_13;
	}

	public Button getBtn_5_2() {
		return btn_5_2;
	}

	public void setBtn_5_2(Button btn_5_2) {
		this.btn_5_2 = btn_5_2;
	}

	public Button getBtn_5_3() {
		return btn_5_3;
	}

	public void setBtn_5_3(Button btn_5_3) {
		this.btn_5_3 = btn_5_3;
	}

	public Button getBtn_5_4() {
		return btn_5_4;
	}

	public void setBtn_5_4(Button btn_5_4) {
		this.btn_5_4 = btn_5_4;
	}

	public Button getBtn_5_5() {
		return btn_5_5;
	}

	public void setBtn_5_5(Button btn_5_5) {
		this.btn_5_5 = btn_5_5;
	}

	public Button getBtn_5_6() {
		return btn_5_6;
	}

	public void setBtn_5_6(Button btn_5_6) {
		this.btn_5_6 = btn_5_6;
	}

	public Button getBtn_5_7() {
		return btn_5_7;
	}

	public void setBtn_5_7(Button btn_5_7) {
		this.btn_5_7 = btn_5_7;
	}

	public Button getBtn_5_8() {
		return btn_5_8;
	}

	public void setBtn_5_8(Button btn_5_8) {
		this.btn_5_8 = btn_5_8;
	}

	public Button getBtn_5_9() {
		return btn_5_9;
	}

	public void setBtn_5_9(Button btn_5_9) {
		this.btn_5_9 = btn_5_9;
	}

	public Button getBtn_6_1() {
		return btn_6_1;
	}

	public void setBtn_6_1(Button btn_6_1) {
		this.btn_6_1 = btn_6_1;
	}

	public Button getBtn_6_10() {
		return btn_6_10;
	}

	public void setBtn_6_10(Button btn_6_10) {
		this.btn_6_10 = btn_6_10;
	}

	public Button getBtn_6_11() {
		return btn_6_11;
	}

	public void setBtn_6_11(Button btn_6_11) {
		this.btn_6_11 = btn_6_11;
	}

	public Button getBtn_6_12() {
		return btn_6_12;
	}

	public void setBtn_6_12(Button btn_6_12) {
		this.btn_6_12 = btn_6_12;
	}

	public Button getBtn_6_13() {
		return btn_6_13;
	}

	public void setBtn_6_13(Button btn_6_13) {
		this.btn_6_13 = btn_6_13;
	}

	public Button getBtn_6_2() {
		return btn_6_2;
	}

	public void setBtn_6_2(Button btn_6_2) {
		this.btn_6_2 = btn_6_2;
	}

	public Button getBtn_6_3() {
		return btn_6_3;
	}

	public void setBtn_6_3(Button btn_6_3) {
		this.btn_6_3 = btn_6_3;
	}

	public Button getBtn_6_4() {
		return btn_6_4;
	}

	public void setBtn_6_4(Button btn_6_4) {
		this.btn_6_4 = btn_6_4;
	}

	public Button getBtn_6_5() {
		return btn_6_5;
	}

	public void setBtn_6_5(Button btn_6_5) {
		this.btn_6_5 = btn_6_5;
	}

	public Button getBtn_6_6() {
		return btn_6_6;
	}

	public void setBtn_6_6(Button btn_6_6) {
		this.btn_6_6 = btn_6_6;
	}

	public Button getBtn_6_7() {
		return btn_6_7;
	}

	public void setBtn_6_7(Button btn_6_7) {
		this.btn_6_7 = btn_6_7;
	}

	public Button getBtn_6_8() {
		return btn_6_8;
	}

	public void setBtn_6_8(Button btn_6_8) {
		this.btn_6_8 = btn_6_8;
	}

	public Button getBtn_6_9() {
		return btn_6_9;
	}

	public void setBtn_6_9(Button btn_6_9) {
		this.btn_6_9 = btn_6_9;
	}

	public Button getBtn_7_1() {
		return btn_7_1;
	}

	public void setBtn_7_1(Button btn_7_1) {
		this.btn_7_1 = btn_7_1;
	}

	public Button getBtn_7_10() {
		return btn_7_10;
	}

	public void setBtn_7_10(Button btn_7_10) {
		this.btn_7_10 = btn_7_10;
	}

	public Button getBtn_7_11() {
		return btn_7_11;
	}

	public void setBtn_7_11(Button btn_7_11) {
		this.btn_7_11 = btn_7_11;
	}

	public Button getBtn_7_12() {
		return btn_7_12;
	}

	public void setBtn_7_12(Button btn_7_12) {
		this.btn_7_12 = btn_7_12;
	}

	public Button getBtn_7_13() {
		return btn_7_13;
	}

	public void setBtn_7_13(Button btn_7_13) {
		this.btn_7_13 = btn_7_13;
	}

	public Button getBtn_7_2() {
		return btn_7_2;
	}

	public void setBtn_7_2(Button btn_7_2) {
		this.btn_7_2 = btn_7_2;
	}

	public Button getBtn_7_3() {
		return btn_7_3;
	}

	public void setBtn_7_3(Button btn_7_3) {
		this.btn_7_3 = btn_7_3;
	}

	public Button getBtn_7_4() {
		return btn_7_4;
	}

	public void setBtn_7_4(Button btn_7_4) {
		this.btn_7_4 = btn_7_4;
	}

	public Button getBtn_7_5() {
		return btn_7_5;
	}

	public void setBtn_7_5(Button btn_7_5) {
		this.btn_7_5 = btn_7_5;
	}

	public Button getBtn_7_6() {
		return btn_7_6;
	}

	public void setBtn_7_6(Button btn_7_6) {
		this.btn_7_6 = btn_7_6;
	}

	public Button getBtn_7_7() {
		return btn_7_7;
	}

	public void setBtn_7_7(Button btn_7_7) {
		this.btn_7_7 = btn_7_7;
	}

	public Button getBtn_7_8() {
		return btn_7_8;
	}

	public void setBtn_7_8(Button btn_7_8) {
		this.btn_7_8 = btn_7_8;
	}

	public Button getBtn_7_9() {
		return btn_7_9;
	}

	public void setBtn_7_9(Button btn_7_9) {
		this.btn_7_9 = btn_7_9;
	}

	public Button getBtn_1_14() {
		return btn_1_14;
	}

	public void setBtn_1_14(Button btn_1_14) {
		this.btn_1_14 = btn_1_14;
	}

	public Button getBtn_1_15() {
		return btn_1_15;
	}

	public void setBtn_1_15(Button btn_1_15) {
		this.btn_1_15 = btn_1_15;
	}

	public Button getBtn_1_16() {
		return btn_1_16;
	}

	public void setBtn_1_16(Button btn_1_16) {
		this.btn_1_16 = btn_1_16;
	}

	public Button getBtn_1_17() {
		return btn_1_17;
	}

	public void setBtn_1_17(Button btn_1_17) {
		this.btn_1_17 = btn_1_17;
	}

	public Button getBtn_1_18() {
		return btn_1_18;
	}

	public void setBtn_1_18(Button btn_1_18) {
		this.btn_1_18 = btn_1_18;
	}

	public Button getBtn_1_19() {
		return btn_1_19;
	}

	public void setBtn_1_19(Button btn_1_19) {
		this.btn_1_19 = btn_1_19;
	}

	public Button getBtn_1_20() {
		return btn_1_20;
	}

	public void setBtn_1_20(Button btn_1_20) {
		this.btn_1_20 = btn_1_20;
	}

	public Button getBtn_1_21() {
		return btn_1_21;
	}

	public void setBtn_1_21(Button btn_1_21) {
		this.btn_1_21 = btn_1_21;
	}

	public Button getBtn_1_22() {
		return btn_1_22;
	}

	public void setBtn_1_22(Button btn_1_22) {
		this.btn_1_22 = btn_1_22;
	}

	public Button getBtn_1_23() {
		return btn_1_23;
	}

	public void setBtn_1_23(Button btn_1_23) {
		this.btn_1_23 = btn_1_23;
	}

	public Button getBtn_1_24() {
		return btn_1_24;
	}

	public void setBtn_1_24(Button btn_1_24) {
		this.btn_1_24 = btn_1_24;
	}

	public Button getBtn_1_25() {
		return btn_1_25;
	}

	public void setBtn_1_25(Button btn_1_25) {
		this.btn_1_25 = btn_1_25;
	}

	public Button getBtn_2_14() {
		return btn_2_14;
	}

	public void setBtn_2_14(Button btn_2_14) {
		this.btn_2_14 = btn_2_14;
	}

	public Button getBtn_2_15() {
		return btn_2_15;
	}

	public void setBtn_2_15(Button btn_2_15) {
		this.btn_2_15 = btn_2_15;
	}

	public Button getBtn_2_16() {
		return btn_2_16;
	}

	public void setBtn_2_16(Button btn_2_16) {
		this.btn_2_16 = btn_2_16;
	}

	public Button getBtn_2_17() {
		return btn_2_17;
	}

	public void setBtn_2_17(Button btn_2_17) {
		this.btn_2_17 = btn_2_17;
	}

	public Button getBtn_2_18() {
		return btn_2_18;
	}

	public void setBtn_2_18(Button btn_2_18) {
		this.btn_2_18 = btn_2_18;
	}

	public Button getBtn_2_19() {
		return btn_2_19;
	}

	public void setBtn_2_19(Button btn_2_19) {
		this.btn_2_19 = btn_2_19;
	}

	public Button getBtn_2_20() {
		return btn_2_20;
	}

	public void setBtn_2_20(Button btn_2_20) {
		this.btn_2_20 = btn_2_20;
	}

	public Button getBtn_2_21() {
		return btn_2_21;
	}

	public void setBtn_2_21(Button btn_2_21) {
		this.btn_2_21 = btn_2_21;
	}

	public Button getBtn_2_22() {
		return btn_2_22;
	}

	public void setBtn_2_22(Button btn_2_22) {
		this.btn_2_22 = btn_2_22;
	}

	public Button getBtn_2_23() {
		return btn_2_23;
	}

	public void setBtn_2_23(Button btn_2_23) {
		this.btn_2_23 = btn_2_23;
	}

	public Button getBtn_2_24() {
		return btn_2_24;
	}

	public void setBtn_2_24(Button btn_2_24) {
		this.btn_2_24 = btn_2_24;
	}

	public Button getBtn_2_25() {
		return btn_2_25;
	}

	public void setBtn_2_25(Button btn_2_25) {
		this.btn_2_25 = btn_2_25;
	}

	public Button getBtn_3_14() {
		return btn_3_14;
	}

	public void setBtn_3_14(Button btn_3_14) {
		this.btn_3_14 = btn_3_14;
	}

	public Button getBtn_3_15() {
		return btn_3_15;
	}

	public void setBtn_3_15(Button btn_3_15) {
		this.btn_3_15 = btn_3_15;
	}

	public Button getBtn_3_16() {
		return btn_3_16;
	}

	public void setBtn_3_16(Button btn_3_16) {
		this.btn_3_16 = btn_3_16;
	}

	public Button getBtn_3_17() {
		return btn_3_17;
	}

	public void setBtn_3_17(Button btn_3_17) {
		this.btn_3_17 = btn_3_17;
	}

	public Button getBtn_3_18() {
		return btn_3_18;
	}

	public void setBtn_3_18(Button btn_3_18) {
		this.btn_3_18 = btn_3_18;
	}

	public Button getBtn_3_19() {
		return btn_3_19;
	}

	public void setBtn_3_19(Button btn_3_19) {
		this.btn_3_19 = btn_3_19;
	}

	public Button getBtn_3_20() {
		return btn_3_20;
	}

	public void setBtn_3_20(Button btn_3_20) {
		this.btn_3_20 = btn_3_20;
	}

	public Button getBtn_3_21() {
		return btn_3_21;
	}

	public void setBtn_3_21(Button btn_3_21) {
		this.btn_3_21 = btn_3_21;
	}

	public Button getBtn_3_22() {
		return btn_3_22;
	}

	public void setBtn_3_22(Button btn_3_22) {
		this.btn_3_22 = btn_3_22;
	}

	public Button getBtn_3_23() {
		return btn_3_23;
	}

	public void setBtn_3_23(Button btn_3_23) {
		this.btn_3_23 = btn_3_23;
	}

	public Button getBtn_3_24() {
		return btn_3_24;
	}

	public void setBtn_3_24(Button btn_3_24) {
		this.btn_3_24 = btn_3_24;
	}

	public Button getBtn_3_25() {
		return btn_3_25;
	}

	public void setBtn_3_25(Button btn_3_25) {
		this.btn_3_25 = btn_3_25;
	}

	public Button getBtn_4_14() {
		return btn_4_14;
	}

	public void setBtn_4_14(Button btn_4_14) {
		this.btn_4_14 = btn_4_14;
	}

	public Button getBtn_4_15() {
		return btn_4_15;
	}

	public void setBtn_4_15(Button btn_4_15) {
		this.btn_4_15 = btn_4_15;
	}

	public Button getBtn_4_16() {
		return btn_4_16;
	}

	public void setBtn_4_16(Button btn_4_16) {
		this.btn_4_16 = btn_4_16;
	}

	public Button getBtn_4_17() {
		return btn_4_17;
	}

	public void setBtn_4_17(Button btn_4_17) {
		this.btn_4_17 = btn_4_17;
	}

	public Button getBtn_4_18() {
		return btn_4_18;
	}

	public void setBtn_4_18(Button btn_4_18) {
		this.btn_4_18 = btn_4_18;
	}

	public Button getBtn_4_19() {
		return btn_4_19;
	}

	public void setBtn_4_19(Button btn_4_19) {
		this.btn_4_19 = btn_4_19;
	}

	public Button getBtn_4_20() {
		return btn_4_20;
	}

	public void setBtn_4_20(Button btn_4_20) {
		this.btn_4_20 = btn_4_20;
	}

	public Button getBtn_4_21() {
		return btn_4_21;
	}

	public void setBtn_4_21(Button btn_4_21) {
		this.btn_4_21 = btn_4_21;
	}

	public Button getBtn_4_22() {
		return btn_4_22;
	}

	public void setBtn_4_22(Button btn_4_22) {
		this.btn_4_22 = btn_4_22;
	}

	public Button getBtn_4_23() {
		return btn_4_23;
	}

	public void setBtn_4_23(Button btn_4_23) {
		this.btn_4_23 = btn_4_23;
	}

	public Button getBtn_4_24() {
		return btn_4_24;
	}

	public void setBtn_4_24(Button btn_4_24) {
		this.btn_4_24 = btn_4_24;
	}

	public Button getBtn_4_25() {
		return btn_4_25;
	}

	public void setBtn_4_25(Button btn_4_25) {
		this.btn_4_25 = btn_4_25;
	}

	public Button getBtn_5_14() {
		return btn_5_14;
	}

	public void setBtn_5_14(Button btn_5_14) {
		this.btn_5_14 = btn_5_14;
	}

	public Button getBtn_5_15() {
		return btn_5_15;
	}

	public void setBtn_5_15(Button btn_5_15) {
		this.btn_5_15 = btn_5_15;
	}

	public Button getBtn_5_16() {
		return btn_5_16;
	}

	public void setBtn_5_16(Button btn_5_16) {
		this.btn_5_16 = btn_5_16;
	}

	public Button getBtn_5_17() {
		return btn_5_17;
	}

	public void setBtn_5_17(Button btn_5_17) {
		this.btn_5_17 = btn_5_17;
	}

	public Button getBtn_5_18() {
		return btn_5_18;
	}

	public void setBtn_5_18(Button btn_5_18) {
		this.btn_5_18 = btn_5_18;
	}

	public Button getBtn_5_19() {
		return btn_5_19;
	}

	public void setBtn_5_19(Button btn_5_19) {
		this.btn_5_19 = btn_5_19;
	}

	public Button getBtn_5_20() {
		return btn_5_20;
	}

	public void setBtn_5_20(Button btn_5_20) {
		this.btn_5_20 = btn_5_20;
	}

	public Button getBtn_5_21() {
		return btn_5_21;
	}

	public void setBtn_5_21(Button btn_5_21) {
		this.btn_5_21 = btn_5_21;
	}

	public Button getBtn_5_22() {
		return btn_5_22;
	}

	public void setBtn_5_22(Button btn_5_22) {
		this.btn_5_22 = btn_5_22;
	}

	public Button getBtn_5_23() {
		return btn_5_23;
	}

	public void setBtn_5_23(Button btn_5_23) {
		this.btn_5_23 = btn_5_23;
	}

	public Button getBtn_5_24() {
		return btn_5_24;
	}

	public void setBtn_5_24(Button btn_5_24) {
		this.btn_5_24 = btn_5_24;
	}

	public Button getBtn_5_25() {
		return btn_5_25;
	}

	public void setBtn_5_25(Button btn_5_25) {
		this.btn_5_25 = btn_5_25;
	}

	public Button getBtn_6_14() {
		return btn_6_14;
	}

	public void setBtn_6_14(Button btn_6_14) {
		this.btn_6_14 = btn_6_14;
	}

	public Button getBtn_6_15() {
		return btn_6_15;
	}

	public void setBtn_6_15(Button btn_6_15) {
		this.btn_6_15 = btn_6_15;
	}

	public Button getBtn_6_16() {
		return btn_6_16;
	}

	public void setBtn_6_16(Button btn_6_16) {
		this.btn_6_16 = btn_6_16;
	}

	public Button getBtn_6_17() {
		return btn_6_17;
	}

	public void setBtn_6_17(Button btn_6_17) {
		this.btn_6_17 = btn_6_17;
	}

	public Button getBtn_6_18() {
		return btn_6_18;
	}

	public void setBtn_6_18(Button btn_6_18) {
		this.btn_6_18 = btn_6_18;
	}

	public Button getBtn_6_19() {
		return btn_6_19;
	}

	public void setBtn_6_19(Button btn_6_19) {
		this.btn_6_19 = btn_6_19;
	}

	public Button getBtn_6_20() {
		return btn_6_20;
	}

	public void setBtn_6_20(Button btn_6_20) {
		this.btn_6_20 = btn_6_20;
	}

	public Button getBtn_6_21() {
		return btn_6_21;
	}

	public void setBtn_6_21(Button btn_6_21) {
		this.btn_6_21 = btn_6_21;
	}

	public Button getBtn_6_22() {
		return btn_6_22;
	}

	public void setBtn_6_22(Button btn_6_22) {
		this.btn_6_22 = btn_6_22;
	}

	public Button getBtn_6_23() {
		return btn_6_23;
	}

	public void setBtn_6_23(Button btn_6_23) {
		this.btn_6_23 = btn_6_23;
	}

	public Button getBtn_6_24() {
		return btn_6_24;
	}

	public void setBtn_6_24(Button btn_6_24) {
		this.btn_6_24 = btn_6_24;
	}

	public Button getBtn_6_25() {
		return btn_6_25;
	}

	public void setBtn_6_25(Button btn_6_25) {
		this.btn_6_25 = btn_6_25;
	}

	public Button getBtn_7_14() {
		return btn_7_14;
	}

	public void setBtn_7_14(Button btn_7_14) {
		this.btn_7_14 = btn_7_14;
	}

	public Button getBtn_7_15() {
		return btn_7_15;
	}

	public void setBtn_7_15(Button btn_7_15) {
		this.btn_7_15 = btn_7_15;
	}

	public Button getBtn_7_16() {
		return btn_7_16;
	}

	public void setBtn_7_16(Button btn_7_16) {
		this.btn_7_16 = btn_7_16;
	}

	public Button getBtn_7_17() {
		return btn_7_17;
	}

	public void setBtn_7_17(Button btn_7_17) {
		this.btn_7_17 = btn_7_17;
	}

	public Button getBtn_7_18() {
		return btn_7_18;
	}

	public void setBtn_7_18(Button btn_7_18) {
		this.btn_7_18 = btn_7_18;
	}

	public Button getBtn_7_19() {
		return btn_7_19;
	}

	public void setBtn_7_19(Button btn_7_19) {
		this.btn_7_19 = btn_7_19;
	}

	public Button getBtn_7_20() {
		return btn_7_20;
	}

	public void setBtn_7_20(Button btn_7_20) {
		this.btn_7_20 = btn_7_20;
	}

	public Button getBtn_7_21() {
		return btn_7_21;
	}

	public void setBtn_7_21(Button btn_7_21) {
		this.btn_7_21 = btn_7_21;
	}

	public Button getBtn_7_22() {
		return btn_7_22;
	}

	public void setBtn_7_22(Button btn_7_22) {
		this.btn_7_22 = btn_7_22;
	}

	public Button getBtn_7_23() {
		return btn_7_23;
	}

	public void setBtn_7_23(Button btn_7_23) {
		this.btn_7_23 = btn_7_23;
	}

	public Button getBtn_7_24() {
		return btn_7_24;
	}

	public void setBtn_7_24(Button btn_7_24) {
		this.btn_7_24 = btn_7_24;
	}

	public Button getBtn_7_25() {
		return btn_7_25;
	}

	public void setBtn_7_25(Button btn_7_25) {
		this.btn_7_25 = btn_7_25;
	}

	public Button getBtn_1_26() {
		return btn_1_26;
	}

	public void setBtn_1_26(Button btn_1_26) {
		this.btn_1_26 = btn_1_26;
	}

	public Button getBtn_2_26() {
		return btn_2_26;
	}

	public void setBtn_2_26(Button btn_2_26) {
		this.btn_2_26 = btn_2_26;
	}

	public Button getBtn_3_26() {
		return btn_3_26;
	}

	public void setBtn_3_26(Button btn_3_26) {
		this.btn_3_26 = btn_3_26;
	}

	public Button getBtn_4_26() {
		return btn_4_26;
	}

	public void setBtn_4_26(Button btn_4_26) {
		this.btn_4_26 = btn_4_26;
	}

	public Button getBtn_5_26() {
		return btn_5_26;
	}

	public void setBtn_5_26(Button btn_5_26) {
		this.btn_5_26 = btn_5_26;
	}

	public Button getBtn_6_26() {
		return btn_6_26;
	}

	public void setBtn_6_26(Button btn_6_26) {
		this.btn_6_26 = btn_6_26;
	}

	public Button getBtn_7_26() {
		return btn_7_26;
	}

	public void setBtn_7_26(Button btn_7_26) {
		this.btn_7_26 = btn_7_26;
	}

	public DiagramaAutobus getDiagramaAutobus() {
		// Returns whichever instance is current. After doAfterCompose, for a persisted diagram,
		// that is the reloaded copy and not the one the caller passed.
		return diagramaAutobus;
	}

	public void setDiagramaAutobus(DiagramaAutobus diagramaAutobus) {
		this.diagramaAutobus = diagramaAutobus;
	}

	public DiagramaAutobusService getDiagramaAutoBusService() {
		// Exposes the injected service; the handlers use the field directly.
		return diagramaAutoBusService;
	}

	public void setDiagramaAutoBusService(DiagramaAutobusService diagramaAutoBusService) {
		this.diagramaAutoBusService = diagramaAutoBusService;
	}

	public MyListbox getDiagramaAutobusList() {
		// Assigned from the arguments as the last step of doAfterCompose.
		return diagramaAutobusList;
	}

	public void setDiagramaAutobusList(MyListbox diagramaAutobusList) {
		this.diagramaAutobusList = diagramaAutobusList;
	}

	// Metodos

	private Button getButtonAssento(Short numeFila, Short numeColuna) {
		// Stays null when either index falls outside the switch cases, meaning a row outside 1 to
		// 7 or a column outside 1 to 26, and null is then what the caller receives.
		Button button = null;
		// The outer switch picks the row and each inner switch the column. For example, (3, 12)
		// goes to case 3, then case 12, and returns btn_3_12. The Short arguments are unboxed
		// here, so both must be non-null.
		switch (numeFila) {
		// Row 1: column n returns btn_1_n.
		case 1:
			switch (numeColuna) {
			case 1:
				button = btn_1_1;
				break;
			case 2:
				button = btn_1_2;
				break;
			case 3:
				button = btn_1_3;
				break;
			case 4:
				button = btn_1_4;
				break;
			case 5:
				button = btn_1_5;
				break;
			case 6:
				button = btn_1_6;
				break;
			case 7:
				button = btn_1_7;
				break;
			case 8:
				button = btn_1_8;
				break;
			case 9:
				button = btn_1_9;
				break;
			case 10:
				button = btn_1_10;
				break;
			case 11:
				button = btn_1_11;
				break;
			case 12:
				button = btn_1_12;
				break;
			case 13:
				button = btn_1_13;
				break;
			case 14:
				button = btn_1_14;
				break;
			case 15:
				button = btn_1_15;
				break;
			case 16:
				button = btn_1_16;
				break;
			case 17:
				button = btn_1_17;
				break;
			case 18:
				button = btn_1_18;
				break;
			case 19:
				button = btn_1_19;
				break;
			case 20:
				button = btn_1_20;
				break;
			case 21:
				button = btn_1_21;
				break;
			case 22:
				button = btn_1_22;
				break;
			case 23:
				button = btn_1_23;
				break;
			case 24:
				button = btn_1_24;
				break;
			case 25:
				button = btn_1_25;
				break;
			case 26:
				button = btn_1_26;
				break;
			// A column past 26 in this row leaves button null.
			default:
				break;
			}
			break;
		// Row 2 follows the same pattern, returning btn_2_n.
		case 2:
			switch (numeColuna) {
			case 1:
				button = btn_2_1;
				break;
			case 2:
				button = btn_2_2;
				break;
			case 3:
				button = btn_2_3;
				break;
			case 4:
				button = btn_2_4;
				break;
			case 5:
				button = btn_2_5;
				break;
			case 6:
				button = btn_2_6;
				break;
			case 7:
				button = btn_2_7;
				break;
			case 8:
				button = btn_2_8;
				break;
			case 9:
				button = btn_2_9;
				break;
			case 10:
				button = btn_2_10;
				break;
			case 11:
				button = btn_2_11;
				break;
			case 12:
				button = btn_2_12;
				break;
			case 13:
				button = btn_2_13;
				break;
			case 14:
				button = btn_2_14;
				break;
			case 15:
				button = btn_2_15;
				break;
			case 16:
				button = btn_2_16;
				break;
			case 17:
				button = btn_2_17;
				break;
			case 18:
				button = btn_2_18;
				break;
			case 19:
				button = btn_2_19;
				break;
			case 20:
				button = btn_2_20;
				break;
			case 21:
				button = btn_2_21;
				break;
			case 22:
				button = btn_2_22;
				break;
			case 23:
				button = btn_2_23;
				break;
			case 24:
				button = btn_2_24;
				break;
			case 25:
				button = btn_2_25;
				break;
			case 26:
				button = btn_2_26;
				break;
			default:
				break;
			}
			break;
		// Row 3, same pattern.
		case 3:
			switch (numeColuna) {
			case 1:
				button = btn_3_1;
				break;
			case 2:
				button = btn_3_2;
				break;
			case 3:
				button = btn_3_3;
				break;
			case 4:
				button = btn_3_4;
				break;
			case 5:
				button = btn_3_5;
				break;
			case 6:
				button = btn_3_6;
				break;
			case 7:
				button = btn_3_7;
				break;
			case 8:
				button = btn_3_8;
				break;
			case 9:
				button = btn_3_9;
				break;
			case 10:
				button = btn_3_10;
				break;
			case 11:
				button = btn_3_11;
				break;
			case 12:
				button = btn_3_12;
				break;
			case 13:
				button = btn_3_13;
				break;
			case 14:
				button = btn_3_14;
				break;
			case 15:
				button = btn_3_15;
				break;
			case 16:
				button = btn_3_16;
				break;
			case 17:
				button = btn_3_17;
				break;
			case 18:
				button = btn_3_18;
				break;
			case 19:
				button = btn_3_19;
				break;
			case 20:
				button = btn_3_20;
				break;
			case 21:
				button = btn_3_21;
				break;
			case 22:
				button = btn_3_22;
				break;
			case 23:
				button = btn_3_23;
				break;
			case 24:
				button = btn_3_24;
				break;
			case 25:
				button = btn_3_25;
				break;
			case 26:
				button = btn_3_26;
				break;
			default:
				break;
			}
			break;
		// Row 4, same pattern.
		case 4:
			switch (numeColuna) {
			case 1:
				button = btn_4_1;
				break;
			case 2:
				button = btn_4_2;
				break;
			case 3:
				button = btn_4_3;
				break;
			case 4:
				button = btn_4_4;
				break;
			case 5:
				button = btn_4_5;
				break;
			case 6:
				button = btn_4_6;
				break;
			case 7:
				button = btn_4_7;
				break;
			case 8:
				button = btn_4_8;
				break;
			case 9:
				button = btn_4_9;
				break;
			case 10:
				button = btn_4_10;
				break;
			case 11:
				button = btn_4_11;
				break;
			case 12:
				button = btn_4_12;
				break;
			case 13:
				button = btn_4_13;
				break;
			case 14:
				button = btn_4_14;
				break;
			case 15:
				button = btn_4_15;
				break;
			case 16:
				button = btn_4_16;
				break;
			case 17:
				button = btn_4_17;
				break;
			case 18:
				button = btn_4_18;
				break;
			case 19:
				button = btn_4_19;
				break;
			case 20:
				button = btn_4_20;
				break;
			case 21:
				button = btn_4_21;
				break;
			case 22:
				button = btn_4_22;
				break;
			case 23:
				button = btn_4_23;
				break;
			case 24:
				button = btn_4_24;
				break;
			case 25:
				button = btn_4_25;
				break;
			case 26:
				button = btn_4_26;
				break;
			default:
				break;
			}
			break;
		// Row 5, same pattern.
		case 5:
			switch (numeColuna) {
			case 1:
				button = btn_5_1;
				break;
			case 2:
				button = btn_5_2;
				break;
			case 3:
				button = btn_5_3;
				break;
			case 4:
				button = btn_5_4;
				break;
			case 5:
				button = btn_5_5;
				break;
			case 6:
				button = btn_5_6;
				break;
			case 7:
				button = btn_5_7;
				break;
			case 8:
				button = btn_5_8;
				break;
			case 9:
				button = btn_5_9;
				break;
			case 10:
				button = btn_5_10;
				break;
			case 11:
				button = btn_5_11;
				break;
			case 12:
				button = btn_5_12;
				break;
			case 13:
				button = btn_5_13;
				break;
			case 14:
				button = btn_5_14;
				break;
			case 15:
				button = btn_5_15;
				break;
			case 16:
				button = btn_5_16;
				break;
			case 17:
				button = btn_5_17;
				break;
			case 18:
				button = btn_5_18;
				break;
			case 19:
				button = btn_5_19;
				break;
			case 20:
				button = btn_5_20;
				break;
			case 21:
				button = btn_5_21;
				break;
			case 22:
				button = btn_5_22;
				break;
			case 23:
				button = btn_5_23;
				break;
			case 24:
				button = btn_5_24;
				break;
			case 25:
				button = btn_5_25;
				break;
			case 26:
				button = btn_5_26;
				break;
			default:
				break;
			}
			break;
		// Row 6, same pattern.
		case 6:
			switch (numeColuna) {
			case 1:
				button = btn_6_1;
				break;
			case 2:
				button = btn_6_2;
				break;
			case 3:
				button = btn_6_3;
				break;
			case 4:
				button = btn_6_4;
				break;
			case 5:
				button = btn_6_5;
				break;
			case 6:
				button = btn_6_6;
				break;
			case 7:
				button = btn_6_7;
				break;
			case 8:
				button = btn_6_8;
				break;
			case 9:
				button = btn_6_9;
				break;
			case 10:
				button = btn_6_10;
				break;
			case 11:
				button = btn_6_11;
				break;
			case 12:
				button = btn_6_12;
				break;
			case 13:
				button = btn_6_13;
				break;
			case 14:
				button = btn_6_14;
				break;
			case 15:
				button = btn_6_15;
				break;
			case 16:
				button = btn_6_16;
				break;
			case 17:
				button = btn_6_17;
				break;
			case 18:
				button = btn_6_18;
				break;
			case 19:
				button = btn_6_19;
				break;
			case 20:
				button = btn_6_20;
				break;
			case 21:
				button = btn_6_21;
				break;
			case 22:
				button = btn_6_22;
				break;
			case 23:
				button = btn_6_23;
				break;
			case 24:
				button = btn_6_24;
				break;
			case 25:
				button = btn_6_25;
				break;
			case 26:
				button = btn_6_26;
				break;
			default:
				break;
			}
			break;
		// Row 7, the last mapped row.
		case 7:
			switch (numeColuna) {
			case 1:
				button = btn_7_1;
				break;
			case 2:
				button = btn_7_2;
				break;
			case 3:
				button = btn_7_3;
				break;
			case 4:
				button = btn_7_4;
				break;
			case 5:
				button = btn_7_5;
				break;
			case 6:
				button = btn_7_6;
				break;
			case 7:
				button = btn_7_7;
				break;
			case 8:
				button = btn_7_8;
				break;
			case 9:
				button = btn_7_9;
				break;
			case 10:
				button = btn_7_10;
				break;
			case 11:
				button = btn_7_11;
				break;
			case 12:
				button = btn_7_12;
				break;
			case 13:
				button = btn_7_13;
				break;
			case 14:
				button = btn_7_14;
				break;
			case 15:
				button = btn_7_15;
				break;
			case 16:
				button = btn_7_16;
				break;
			case 17:
				button = btn_7_17;
				break;
			case 18:
				button = btn_7_18;
				break;
			case 19:
				button = btn_7_19;
				break;
			case 20:
				button = btn_7_20;
				break;
			case 21:
				button = btn_7_21;
				break;
			case 22:
				button = btn_7_22;
				break;
			case 23:
				button = btn_7_23;
				break;
			case 24:
				button = btn_7_24;
				break;
			case 25:
				button = btn_7_25;
				break;
			case 26:
				button = btn_7_26;
				break;
			default:
				break;
			}
			break;

		// Any row other than 1 to 7 also leaves button null.
		default:
			break;
		}
		// Returns the field's current value, which is the component wired for that id, or null for
		// an unmapped position.
		return button;
	}

	/**
	 * Opens the modal detail window for one grid position. numeFila and numeColuna are the
	 * position the click handler hard-codes, and they are passed on as numefila and numecolumna.
	 * The stored detail is looked up separately, from the row and column in the button id, so the
	 * two must agree. A button with an empty label counts as a free position and gets a new
	 * DetDiagramaAutobus.
	 */
	private void abrirDetalheDiagramaAutobus(Integer numeFila, Integer numeColuna, Button button) {

		try {

			// Untyped map of window arguments; the keys used below are the names passed to the
			// detail window.
			Map args = new HashMap();
			// Traces the position and the button id that the lookup below parses.
			log.debug("fila=" + numeFila + ";numeColuna=" + numeColuna + ";buttonid=" + button.getId());
			// Default for an empty position: a new detail, passed on when no stored one matches.
			DetDiagramaAutobus detDiagramaAutobus = new DetDiagramaAutobus();

			// Only a labelled button can have a stored detail to find, because doAfterCompose
			// labels the button of each detail in the list. An empty label skips the search.
			if (!button.getLabel().isEmpty()) {
				// Ids have the form btn_row_column, so splitting on the underscore gives three
				// parts; for btn_3_12 the parts are btn, 3 and 12.
				String[] nomeButton = button.getId().split("_");
				String stNumeFila = nomeButton[1];
				String stNumeColuna = nomeButton[2];
				// Parsed as Short, the type getButtonAssento also takes for a detail's row and
				// column, so the equals calls below compare like with like.
				Short nf = Short.parseShort(stNumeFila);
				Short nc = Short.parseShort(stNumeColuna);
				// Linear scan over every detail, active or not, without a break. When two details
				// share a position, the last one in the list wins.
				for (DetDiagramaAutobus dd : diagramaAutobus.getDetDiagramaAutobusList())
				{
					if (nf.equals(dd.getNumefila()) && nc.equals(dd.getNumecolumna()))
					{
						detDiagramaAutobus = dd;
					}
				}
			}
			// The matched or new detail, the whole diagram and the clicked button are passed under
			// these key names.
			args.put("detDiagramaAutobus", detDiagramaAutobus);
			args.put("autobusDiagrama", diagramaAutobus);
			args.put("button", button);
			// Converted to short, the same Short form the details use for their row and column.
			args.put("numefila", numeFila.shortValue());
			args.put("numecolumna", numeColuna.shortValue());

			// The window is opened as modal, with its title taken from the label bundle.
			openWindow("/gui/esquema_operacional/editarDetDiagramaAutoBus.zul",
					Labels.getLabel("editarDetDiagramaAutobusController.window.title"), args, MODAL, true);

		} catch (Exception ex) {
			// Any failure, such as a malformed id or an unparsable number, is logged and shown as
			// a generic error alert instead of escaping the click event.
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarDiagramaAutobusController.window.title"), "z-msgbox z-msgbox-error");
		}

	}

	/**
	 * Prepares the window. The order of steps matters: the diagram and the constant are read
	 * before the superclass composes, the button fields are used only after super.doAfterCompose,
	 * and the caller's listbox is taken last.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// The caller passes the diagram under the key diagramaAutobus; a new diagram arrives
		// without an id. The field is set before the superclass call, so it is populated before
		// anything else in the composer runs.
		diagramaAutobus = (DiagramaAutobus) Executions.getCurrent().getArg().get("diagramaAutobus");

		// Looked up by constant name. The result is dereferenced on the next line, so the constant
		// must exist.
		final Constante constNumAsientoComLetra = constanteService.buscarPorNomeConstante("NUM_ASIENTO_CON_LETRA");

		// The comparison ignores case, so TRUE or True also enable the flag; any other value
		// leaves it false.
		numAsientoComLetra = constNumAsientoComLetra.getValorconstante().equalsIgnoreCase("true");

        super.doAfterCompose(comp);

        // A persisted diagram is fetched again by id, so the grid is built from the stored details
        // rather than from whatever the caller's instance held.
        if (diagramaAutobus.getDiagramaautobusId() != null) {
            diagramaAutobus = diagramaAutoBusService.obtenerID(diagramaAutobus.getDiagramaautobusId());
        }

        // Equivalent to !isBarco(): only diagrams whose type is null or not 2 use the fixed button
        // grid. Type 2 diagrams are drawn through getLayout and leave the buttons untouched.
        if (diagramaAutobus.getIndtipo() == null || (diagramaAutobus.getIndtipo() != null && diagramaAutobus.getIndtipo() != 2)) {
            if (diagramaAutobus.getDetDiagramaAutobusList() == null) {

                // A new diagram may arrive without a list. An empty one is created so
                // getQtdeAcientosCriados and the size check in the save handler have a list to
                // read.
                diagramaAutobus.setDetDiagramaAutobusList(new ArrayList<DetDiagramaAutobus>());
            } else {

                // Writes each detail's seat text onto the button at its position; a detail at row
                // 2, column 5 with seat text 7 makes btn_2_5 show 7. No filter is applied, so
                // inactive details are labelled too.
                for (DetDiagramaAutobus dd : diagramaAutobus.getDetDiagramaAutobusList()) {

                    // Each stored position must be one that getButtonAssento maps, because the
                    // result is used directly on the next line.
                    Button button = getButtonAssento(dd.getNumefila(), dd.getNumecolumna());
					button.setLabel(dd.getAsiento());
                }
            }
        }

        // Delete is hidden when the diagram has no id, the same test that gates the reload above.
        if (diagramaAutobus.getDiagramaautobusId() == null) {
            btnApagar.setVisible(Boolean.FALSE);
        }

        // A null flag shows as unchecked.
        chkUsaVagaoFim.setChecked(diagramaAutobus.getIndUsaVagaoFim() != null ? diagramaAutobus.getIndUsaVagaoFim() : Boolean.FALSE);

        // Puts the cursor in the description box when the window opens.
        txtDescDiagrama.focus();

        // The caller's listbox, which the save and delete handlers update in place.
        diagramaAutobusList = (MyListbox) Executions.getCurrent().getArg().get("diagramaAutobusList");

	}

	/**
	 * Counts the seats that must equal the typed total: active details whose seat text is present
	 * and not made of letters only. For active seats 1, 2, 12B and A the result is 3; A is
	 * excluded because it is all letters, while 12B counts because it contains digits.
	 */
	private Integer getQtdeAcientosCriados() {

		// Reads the list directly, so it must be non-null. doAfterCompose creates an empty list
		// for new diagrams that are not type 2.
		List<DetDiagramaAutobus> lsDetDiagramaAutobus = diagramaAutobus.getDetDiagramaAutobusList();
		Integer qtde = 0;
		for (DetDiagramaAutobus dda : lsDetDiagramaAutobus) {
			// Inactive details are skipped whatever their text.
			if (dda.getActivo()) {
				String asiento = dda.getAsiento();
				// A detail without seat text is not counted.
				if (asiento != null) {
					// Whole-string match on one or more ASCII letters. Any digit, space or other
					// character makes it false, and the seat is then counted.
					Boolean temLetra = asiento.matches("^[a-zA-Z]+$");
					if (!temLetra) {
						qtde++;
					}
				}
			}
		}

		// The result is compared with the typed count in the save handler.
		return qtde;

	}

	/**
	 * Saves the diagram. It refuses when the computed seat count differs from the typed one or
	 * when there are no details. A new diagram is inserted only if no diagram with the same
	 * description is found; a persisted one is updated without that search. On success it mirrors
	 * the change in the caller's listbox and closes the window.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			// Computed before any input is read; it only walks the detail list and changes
			// nothing.
			Integer qtdeAssentosCriados = getQtdeAcientosCriados();
			// Reading the Intbox also runs its constraint, so an invalid entry throws
			// WrongValueException here, which is rethrown below.
			Integer qtdeAssentosInformados = txtCantasSientos.getValue();
			// leitura dos campos para disparar a validacao das restricoes
			txtDescDiagrama.getValue();
			chkUsaVagaoFim.getValue();

			// Integer equality through compareTo. For example, 40 computed against 38 typed shows
			// the mismatch message and returns before the diagram is changed.
			if (qtdeAssentosCriados.compareTo(qtdeAssentosInformados) != 0) {
				Messagebox.show(
						Labels.getLabel("editarDetDiagramaAutobusController.MSG.validacionCantAsientosSalvar"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				// Nothing has been modified or sent to the service at this point.
				return;
			}

			// From here on, the in-memory diagram is modified even if a later check refuses the
			// save, because these setters run before the size and duplicate checks.
			diagramaAutobus.setIndUsaVagaoFim(chkUsaVagaoFim.isChecked());

			// Marked active on every save, including an update.
			diagramaAutobus.setActivo(true);
			// Stamps the modification time and the logged-in user on each save, whether new or
			// existing.
			diagramaAutobus.setFecmodif(Calendar.getInstance().getTime());
			diagramaAutobus.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// A diagram with no details is not saved. This test uses the list size, so inactive
			// details count here, unlike in getQtdeAcientosCriados.
			if (diagramaAutobus.getDetDiagramaAutobusList().size() > 0) {
				// No id means the diagram has never been stored, so this takes the insert path.
				if (diagramaAutobus.getDiagramaautobusId() == null) {

					// Searches by description only on the insert path; the update path skips this
					// search.
					List<DiagramaAutobus> lsDiagramaAutobus = diagramaAutoBusService
							.buscar(diagramaAutobus.getDescDiagrama());
					// Any match blocks the insert.
					if (lsDiagramaAutobus.isEmpty()) {

						// Inserts first, then adds the diagram to the caller's list, so the list
						// gains an entry only after the service returns without throwing.
						diagramaAutoBusService.suscribir(diagramaAutobus);
						diagramaAutobusList.addItem(diagramaAutobus);
						Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.suscribirOK"),
								Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-information");
						// Closes only after the success message.
						closeWindow();

					} else {
						// Duplicate description: only a message is shown and the window stays
						// open, so the user can change the description and save again.
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
								Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
								"z-msgbox z-msgbox-exclamation");
					}
				} else {
					// Update path for a diagram that already has an id. The caller's listbox row
					// is refreshed with the same instance.
					diagramaAutoBusService.actualizacion(diagramaAutobus);
					diagramaAutobusList.updateItem(diagramaAutobus);
					Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.suscribirOK"),
							Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
					// Closes only after the success message, as on the insert path.
					closeWindow();
				}
			} else {
				// Shown when the detail list is empty; the window stays open.
				Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.Sem.Asiento"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}

		} catch (Exception ex) {
			// Constraint failures from reading the inputs are rethrown so ZK reports them at the
			// input, not as a generic error box.
			if (ex instanceof WrongValueException) {
				throw (WrongValueException) ex;
			} else {
				// Any other failure, including one from the service, is logged and reported with a
				// generic error box, and the window stays open.
				log.error("editarDiagramaAutobusController: " + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-error");
			}

		}
	}

	/**
	 * Deletes the diagram after confirmation, but only while no future trip refers to it through
	 * either the bus search or the operational-role search.
	 */
	public void onClick$btnApagar(Event ev) {
		try {
			// The answer is stored here but tested only after the trip searches, so both searches
			// run whatever the user answers.
			int resp = Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.borrarPergunta"),
					Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");

			// Future trips found through the diagram as a bus.
			List<Corrida> lsCorridaAutobus = corridaService.buscarPorAutobusCorridasFuturas(diagramaAutobus);
			// Future trips found through the diagram's operational role.
			List<Corrida> lsCorridaRoloperativo = corridaService.buscarPorRolOperativoCorridasFuturas(diagramaAutobus);

			// True means the bus search found nothing.
			Boolean autobus = lsCorridaAutobus.isEmpty();
			// True means the operational-role search found nothing.
			Boolean rolRoloperativo = lsCorridaRoloperativo.isEmpty();

			// Both lists must be empty. When either holds a trip, the warning below is shown even
			// if the user answered No.
			if (autobus && rolRoloperativo) {

				// A No answer with no future trips ends the handler silently.
				if (resp == Messagebox.YES) {

					// Deletion goes through the service first, and the caller's list changes only
					// after it returns.
					diagramaAutoBusService.borrar(diagramaAutobus);
					Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.borrarOK"),
							Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-information");
					// Drops the row from the caller's list, then closes the window.
					diagramaAutobusList.removeItem(diagramaAutobus);
					closeWindow();
				}
			} else {
				// Future trips exist, so nothing is deleted and the window stays open.
				Messagebox.show(Labels.getLabel("editarDiagramaAutobusController.MSG.Corrida.Futura"),
						Labels.getLabel("editarDiagramaAutobusController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");

			}
		} catch (Exception ex) {
			// Failures are only logged; no message reaches the user.
			log.error(ex);
		}
	}

	public void onClick$minNovoAsiento(Event ev) {

	}

	/**
	 * Each grid button has a handler like this one that passes its own fixed row, column and
	 * button. The name, onClick$ followed by the component id, follows ZK's composer convention
	 * for binding a method to that component's click, so each method name must match a button id.
	 */
	public void onClick$btn_1_1(Event ev) {
		abrirDetalheDiagramaAutobus(1, 1, btn_1_1);

	}

	public void onClick$btn_1_2(Event ev) {
		abrirDetalheDiagramaAutobus(1, 2, btn_1_2);
	}

	public void onClick$btn_1_3(Event ev) {
		abrirDetalheDiagramaAutobus(1, 3, btn_1_3);
	}

	public void onClick$btn_1_4(Event ev) {
		abrirDetalheDiagramaAutobus(1, 4, btn_1_4);
	}

	public void onClick$btn_1_5(Event ev) {
		abrirDetalheDiagramaAutobus(1, 5, btn_1_5);
	}

	public void onClick$btn_1_6(Event ev) {
		abrirDetalheDiagramaAutobus(1, 6, btn_1_6);
	}

	public void onClick$btn_1_7(Event ev) {
		abrirDetalheDiagramaAutobus(1, 7, btn_1_7);
	}

	public void onClick$btn_1_8(Event ev) {
		abrirDetalheDiagramaAutobus(1, 8, btn_1_8);
	}

	public void onClick$btn_1_9(Event ev) {
		abrirDetalheDiagramaAutobus(1, 9, btn_1_9);
	}

	public void onClick$btn_1_10(Event ev) {
		abrirDetalheDiagramaAutobus(1, 10, btn_1_10);
	}

	public void onClick$btn_1_11(Event ev) {
		abrirDetalheDiagramaAutobus(1, 11, btn_1_11);
	}

	public void onClick$btn_1_12(Event ev) {
		abrirDetalheDiagramaAutobus(1, 12, btn_1_12);
	}

	public void onClick$btn_1_13(Event ev) {
		abrirDetalheDiagramaAutobus(1, 13, btn_1_13);
	}

	public void onClick$btn_1_14(Event ev) {
		abrirDetalheDiagramaAutobus(1, 14, btn_1_14);
	}

	public void onClick$btn_1_15(Event ev) {
		abrirDetalheDiagramaAutobus(1, 15, btn_1_15);
	}

	public void onClick$btn_1_16(Event ev) {
		abrirDetalheDiagramaAutobus(1, 16, btn_1_16);
	}

	public void onClick$btn_1_17(Event ev) {
		abrirDetalheDiagramaAutobus(1, 17, btn_1_17);
	}

	public void onClick$btn_1_18(Event ev) {
		abrirDetalheDiagramaAutobus(1, 18, btn_1_18);
	}

	public void onClick$btn_1_19(Event ev) {
		abrirDetalheDiagramaAutobus(1, 19, btn_1_19);
	}

	public void onClick$btn_1_20(Event ev) {
		abrirDetalheDiagramaAutobus(1, 20, btn_1_20);
	}

	public void onClick$btn_1_21(Event ev) {
		abrirDetalheDiagramaAutobus(1, 21, btn_1_21);
	}

	public void onClick$btn_1_22(Event ev) {
		abrirDetalheDiagramaAutobus(1, 22, btn_1_22);
	}

	public void onClick$btn_1_23(Event ev) {
		abrirDetalheDiagramaAutobus(1, 23, btn_1_23);
	}

	public void onClick$btn_1_24(Event ev) {
		abrirDetalheDiagramaAutobus(1, 24, btn_1_24);
	}

	public void onClick$btn_1_25(Event ev) {
		abrirDetalheDiagramaAutobus(1, 25, btn_1_25);
	}

	public void onClick$btn_1_26(Event ev) {
		abrirDetalheDiagramaAutobus(1, 26, btn_1_26);
	}

	/**
	 * Row 2 handlers; btn_2_14, for example, opens row 2, column 14.
	 */
	public void onClick$btn_2_1(Event ev) {
		abrirDetalheDiagramaAutobus(2, 1, btn_2_1);

	}

	public void onClick$btn_2_2(Event ev) {
		abrirDetalheDiagramaAutobus(2, 2, btn_2_2);
	}

	public void onClick$btn_2_3(Event ev) {
		abrirDetalheDiagramaAutobus(2, 3, btn_2_3);
	}

	public void onClick$btn_2_4(Event ev) {
		abrirDetalheDiagramaAutobus(2, 4, btn_2_4);
	}

	public void onClick$btn_2_5(Event ev) {
		abrirDetalheDiagramaAutobus(2, 5, btn_2_5);
	}

	public void onClick$btn_2_6(Event ev) {
		abrirDetalheDiagramaAutobus(2, 6, btn_2_6);
	}

	public void onClick$btn_2_7(Event ev) {
		abrirDetalheDiagramaAutobus(2, 7, btn_2_7);
	}

	public void onClick$btn_2_8(Event ev) {
		abrirDetalheDiagramaAutobus(2, 8, btn_2_8);
	}

	public void onClick$btn_2_9(Event ev) {
		abrirDetalheDiagramaAutobus(2, 9, btn_2_9);
	}

	public void onClick$btn_2_10(Event ev) {
		abrirDetalheDiagramaAutobus(2, 10, btn_2_10);
	}

	public void onClick$btn_2_11(Event ev) {
		abrirDetalheDiagramaAutobus(2, 11, btn_2_11);
	}

	public void onClick$btn_2_12(Event ev) {
		abrirDetalheDiagramaAutobus(2, 12, btn_2_12);
	}

	public void onClick$btn_2_13(Event ev) {
		abrirDetalheDiagramaAutobus(2, 13, btn_2_13);
	}

	public void onClick$btn_2_14(Event ev) {
		abrirDetalheDiagramaAutobus(2, 14, btn_2_14);
	}

	public void onClick$btn_2_15(Event ev) {
		abrirDetalheDiagramaAutobus(2, 15, btn_2_15);
	}

	public void onClick$btn_2_16(Event ev) {
		abrirDetalheDiagramaAutobus(2, 16, btn_2_16);
	}

	public void onClick$btn_2_17(Event ev) {
		abrirDetalheDiagramaAutobus(2, 17, btn_2_17);
	}

	public void onClick$btn_2_18(Event ev) {
		abrirDetalheDiagramaAutobus(2, 18, btn_2_18);
	}

	public void onClick$btn_2_19(Event ev) {
		abrirDetalheDiagramaAutobus(2, 19, btn_2_19);
	}

	public void onClick$btn_2_20(Event ev) {
		abrirDetalheDiagramaAutobus(2, 20, btn_2_20);
	}

	public void onClick$btn_2_21(Event ev) {
		abrirDetalheDiagramaAutobus(2, 21, btn_2_21);
	}

	public void onClick$btn_2_22(Event ev) {
		abrirDetalheDiagramaAutobus(2, 22, btn_2_22);
	}

	public void onClick$btn_2_23(Event ev) {
		abrirDetalheDiagramaAutobus(2, 23, btn_2_23);
	}

	public void onClick$btn_2_24(Event ev) {
		abrirDetalheDiagramaAutobus(2, 24, btn_2_24);
	}

	public void onClick$btn_2_25(Event ev) {
		abrirDetalheDiagramaAutobus(2, 25, btn_2_25);
	}

	public void onClick$btn_2_26(Event ev) {
		abrirDetalheDiagramaAutobus(2, 26, btn_2_26);
	}

	/**
	 * Row 3 handlers, with the same row-column pairing as the button ids.
	 */
	public void onClick$btn_3_1(Event ev) {
		abrirDetalheDiagramaAutobus(3, 1, btn_3_1);

	}

	public void onClick$btn_3_2(Event ev) {
		abrirDetalheDiagramaAutobus(3, 2, btn_3_2);
	}

	public void onClick$btn_3_3(Event ev) {
		abrirDetalheDiagramaAutobus(3, 3, btn_3_3);
	}

	public void onClick$btn_3_4(Event ev) {
		abrirDetalheDiagramaAutobus(3, 4, btn_3_4);
	}

	public void onClick$btn_3_5(Event ev) {
		abrirDetalheDiagramaAutobus(3, 5, btn_3_5);
	}

	public void onClick$btn_3_6(Event ev) {
		abrirDetalheDiagramaAutobus(3, 6, btn_3_6);
	}

	public void onClick$btn_3_7(Event ev) {
		abrirDetalheDiagramaAutobus(3, 7, btn_3_7);
	}

	public void onClick$btn_3_8(Event ev) {
		abrirDetalheDiagramaAutobus(3, 8, btn_3_8);
	}

	public void onClick$btn_3_9(Event ev) {
		abrirDetalheDiagramaAutobus(3, 9, btn_3_9);
	}

	public void onClick$btn_3_10(Event ev) {
		abrirDetalheDiagramaAutobus(3, 10, btn_3_10);
	}

	public void onClick$btn_3_11(Event ev) {
		abrirDetalheDiagramaAutobus(3, 11, btn_3_11);
	}

	public void onClick$btn_3_12(Event ev) {
		abrirDetalheDiagramaAutobus(3, 12, btn_3_12);
	}

	public void onClick$btn_3_13(Event ev) {
		abrirDetalheDiagramaAutobus(3, 13, btn_3_13);
	}

	public void onClick$btn_3_14(Event ev) {
		abrirDetalheDiagramaAutobus(3, 14, btn_3_14);
	}

	public void onClick$btn_3_15(Event ev) {
		abrirDetalheDiagramaAutobus(3, 15, btn_3_15);
	}

	public void onClick$btn_3_16(Event ev) {
		abrirDetalheDiagramaAutobus(3, 16, btn_3_16);
	}

	public void onClick$btn_3_17(Event ev) {
		abrirDetalheDiagramaAutobus(3, 17, btn_3_17);
	}

	public void onClick$btn_3_18(Event ev) {
		abrirDetalheDiagramaAutobus(3, 18, btn_3_18);
	}

	public void onClick$btn_3_19(Event ev) {
		abrirDetalheDiagramaAutobus(3, 19, btn_3_19);
	}

	public void onClick$btn_3_20(Event ev) {
		abrirDetalheDiagramaAutobus(3, 20, btn_3_20);
	}

	public void onClick$btn_3_21(Event ev) {
		abrirDetalheDiagramaAutobus(3, 21, btn_3_21);
	}

	public void onClick$btn_3_22(Event ev) {
		abrirDetalheDiagramaAutobus(3, 22, btn_3_22);
	}

	public void onClick$btn_3_23(Event ev) {
		abrirDetalheDiagramaAutobus(3, 23, btn_3_23);
	}

	public void onClick$btn_3_24(Event ev) {
		abrirDetalheDiagramaAutobus(3, 24, btn_3_24);
	}

	public void onClick$btn_3_25(Event ev) {
		abrirDetalheDiagramaAutobus(3, 25, btn_3_25);
	}

	public void onClick$btn_3_26(Event ev) {
		abrirDetalheDiagramaAutobus(3, 26, btn_3_26);
	}

	/**
	 * Row 4 handlers.
	 */
	public void onClick$btn_4_1(Event ev) {
		abrirDetalheDiagramaAutobus(4, 1, btn_4_1);

	}

	public void onClick$btn_4_2(Event ev) {
		abrirDetalheDiagramaAutobus(4, 2, btn_4_2);
	}

	public void onClick$btn_4_3(Event ev) {
		abrirDetalheDiagramaAutobus(4, 3, btn_4_3);
	}

	public void onClick$btn_4_4(Event ev) {
		abrirDetalheDiagramaAutobus(4, 4, btn_4_4);
	}

	public void onClick$btn_4_5(Event ev) {
		abrirDetalheDiagramaAutobus(4, 5, btn_4_5);
	}

	public void onClick$btn_4_6(Event ev) {
		abrirDetalheDiagramaAutobus(4, 6, btn_4_6);
	}

	public void onClick$btn_4_7(Event ev) {
		abrirDetalheDiagramaAutobus(4, 7, btn_4_7);
	}

	public void onClick$btn_4_8(Event ev) {
		abrirDetalheDiagramaAutobus(4, 8, btn_4_8);
	}

	public void onClick$btn_4_9(Event ev) {
		abrirDetalheDiagramaAutobus(4, 9, btn_4_9);
	}

	public void onClick$btn_4_10(Event ev) {
		abrirDetalheDiagramaAutobus(4, 10, btn_4_10);
	}

	public void onClick$btn_4_11(Event ev) {
		abrirDetalheDiagramaAutobus(4, 11, btn_4_11);
	}

	public void onClick$btn_4_12(Event ev) {
		abrirDetalheDiagramaAutobus(4, 12, btn_4_12);
	}

	public void onClick$btn_4_13(Event ev) {
		abrirDetalheDiagramaAutobus(4, 13, btn_4_13);
	}

	public void onClick$btn_4_14(Event ev) {
		abrirDetalheDiagramaAutobus(4, 14, btn_4_14);
	}

	public void onClick$btn_4_15(Event ev) {
		abrirDetalheDiagramaAutobus(4, 15, btn_4_15);
	}

	public void onClick$btn_4_16(Event ev) {
		abrirDetalheDiagramaAutobus(4, 16, btn_4_16);
	}

	public void onClick$btn_4_17(Event ev) {
		abrirDetalheDiagramaAutobus(4, 17, btn_4_17);
	}

	public void onClick$btn_4_18(Event ev) {
		abrirDetalheDiagramaAutobus(4, 18, btn_4_18);
	}

	public void onClick$btn_4_19(Event ev) {
		abrirDetalheDiagramaAutobus(4, 19, btn_4_19);
	}

	public void onClick$btn_4_20(Event ev) {
		abrirDetalheDiagramaAutobus(4, 20, btn_4_20);
	}

	public void onClick$btn_4_21(Event ev) {
		abrirDetalheDiagramaAutobus(4, 21, btn_4_21);
	}

	public void onClick$btn_4_22(Event ev) {
		abrirDetalheDiagramaAutobus(4, 22, btn_4_22);
	}

	public void onClick$btn_4_23(Event ev) {
		abrirDetalheDiagramaAutobus(4, 23, btn_4_23);
	}

	public void onClick$btn_4_24(Event ev) {
		abrirDetalheDiagramaAutobus(4, 24, btn_4_24);
	}

	public void onClick$btn_4_25(Event ev) {
		abrirDetalheDiagramaAutobus(4, 25, btn_4_25);
	}

	public void onClick$btn_4_26(Event ev) {
		abrirDetalheDiagramaAutobus(4, 26, btn_4_26);
	}

	/**
	 * Row 5 handlers.
	 */
	public void onClick$btn_5_1(Event ev) {
		abrirDetalheDiagramaAutobus(5, 1, btn_5_1);

	}

	public void onClick$btn_5_2(Event ev) {
		abrirDetalheDiagramaAutobus(5, 2, btn_5_2);
	}

	public void onClick$btn_5_3(Event ev) {
		abrirDetalheDiagramaAutobus(5, 3, btn_5_3);
	}

	public void onClick$btn_5_4(Event ev) {
		abrirDetalheDiagramaAutobus(5, 4, btn_5_4);
	}

	public void onClick$btn_5_5(Event ev) {
		abrirDetalheDiagramaAutobus(5, 5, btn_5_5);
	}

	public void onClick$btn_5_6(Event ev) {
		abrirDetalheDiagramaAutobus(5, 6, btn_5_6);
	}

	public void onClick$btn_5_7(Event ev) {
		abrirDetalheDiagramaAutobus(5, 7, btn_5_7);
	}

	public void onClick$btn_5_8(Event ev) {
		abrirDetalheDiagramaAutobus(5, 8, btn_5_8);
	}

	public void onClick$btn_5_9(Event ev) {
		abrirDetalheDiagramaAutobus(5, 9, btn_5_9);
	}

	public void onClick$btn_5_10(Event ev) {
		abrirDetalheDiagramaAutobus(5, 10, btn_5_10);
	}

	public void onClick$btn_5_11(Event ev) {
		abrirDetalheDiagramaAutobus(5, 11, btn_5_11);
	}

	public void onClick$btn_5_12(Event ev) {
		abrirDetalheDiagramaAutobus(5, 12, btn_5_12);
	}

	public void onClick$btn_5_13(Event ev) {
		abrirDetalheDiagramaAutobus(5, 13, btn_5_13);
	}

	public void onClick$btn_5_14(Event ev) {
		abrirDetalheDiagramaAutobus(5, 14, btn_5_14);
	}

	public void onClick$btn_5_15(Event ev) {
		abrirDetalheDiagramaAutobus(5, 15, btn_5_15);
	}

	public void onClick$btn_5_16(Event ev) {
		abrirDetalheDiagramaAutobus(5, 16, btn_5_16);
	}

	public void onClick$btn_5_17(Event ev) {
		abrirDetalheDiagramaAutobus(5, 17, btn_5_17);
	}

	public void onClick$btn_5_18(Event ev) {
		abrirDetalheDiagramaAutobus(5, 18, btn_5_18);
	}

	public void onClick$btn_5_19(Event ev) {
		abrirDetalheDiagramaAutobus(5, 19, btn_5_19);
	}

	public void onClick$btn_5_20(Event ev) {
		abrirDetalheDiagramaAutobus(5, 20, btn_5_20);
	}

	public void onClick$btn_5_21(Event ev) {
		abrirDetalheDiagramaAutobus(5, 21, btn_5_21);
	}

	public void onClick$btn_5_22(Event ev) {
		abrirDetalheDiagramaAutobus(5, 22, btn_5_22);
	}

	public void onClick$btn_5_23(Event ev) {
		abrirDetalheDiagramaAutobus(5, 23, btn_5_23);
	}

	public void onClick$btn_5_24(Event ev) {
		abrirDetalheDiagramaAutobus(5, 24, btn_5_24);
	}

	public void onClick$btn_5_25(Event ev) {
		abrirDetalheDiagramaAutobus(5, 25, btn_5_25);
	}

	public void onClick$btn_5_26(Event ev) {
		abrirDetalheDiagramaAutobus(5, 26, btn_5_26);
	}

	/**
	 * Row 6 handlers.
	 */
	public void onClick$btn_6_1(Event ev) {
		abrirDetalheDiagramaAutobus(6, 1, btn_6_1);

	}

	public void onClick$btn_6_2(Event ev) {
		abrirDetalheDiagramaAutobus(6, 2, btn_6_2);
	}

	public void onClick$btn_6_3(Event ev) {
		abrirDetalheDiagramaAutobus(6, 3, btn_6_3);
	}

	public void onClick$btn_6_4(Event ev) {
		abrirDetalheDiagramaAutobus(6, 4, btn_6_4);
	}

	public void onClick$btn_6_5(Event ev) {
		abrirDetalheDiagramaAutobus(6, 5, btn_6_5);
	}

	public void onClick$btn_6_6(Event ev) {
		abrirDetalheDiagramaAutobus(6, 6, btn_6_6);
	}

	public void onClick$btn_6_7(Event ev) {
		abrirDetalheDiagramaAutobus(6, 7, btn_6_7);
	}

	public void onClick$btn_6_8(Event ev) {
		abrirDetalheDiagramaAutobus(6, 8, btn_6_8);
	}

	public void onClick$btn_6_9(Event ev) {
		abrirDetalheDiagramaAutobus(6, 9, btn_6_9);
	}

	public void onClick$btn_6_10(Event ev) {
		abrirDetalheDiagramaAutobus(6, 10, btn_6_10);
	}

	public void onClick$btn_6_11(Event ev) {
		abrirDetalheDiagramaAutobus(6, 11, btn_6_11);
	}

	public void onClick$btn_6_12(Event ev) {
		abrirDetalheDiagramaAutobus(6, 12, btn_6_12);
	}

	public void onClick$btn_6_13(Event ev) {
		abrirDetalheDiagramaAutobus(6, 13, btn_6_13);
	}

	public void onClick$btn_6_14(Event ev) {
		abrirDetalheDiagramaAutobus(6, 14, btn_6_14);
	}

	public void onClick$btn_6_15(Event ev) {
		abrirDetalheDiagramaAutobus(6, 15, btn_6_15);
	}

	public void onClick$btn_6_16(Event ev) {
		abrirDetalheDiagramaAutobus(6, 16, btn_6_16);
	}

	public void onClick$btn_6_17(Event ev) {
		abrirDetalheDiagramaAutobus(6, 17, btn_6_17);
	}

	public void onClick$btn_6_18(Event ev) {
		abrirDetalheDiagramaAutobus(6, 18, btn_6_18);
	}

	public void onClick$btn_6_19(Event ev) {
		abrirDetalheDiagramaAutobus(6, 19, btn_6_19);
	}

	public void onClick$btn_6_20(Event ev) {
		abrirDetalheDiagramaAutobus(6, 20, btn_6_20);
	}

	public void onClick$btn_6_21(Event ev) {
		abrirDetalheDiagramaAutobus(6, 21, btn_6_21);
	}

	public void onClick$btn_6_22(Event ev) {
		abrirDetalheDiagramaAutobus(6, 22, btn_6_22);
	}

	public void onClick$btn_6_23(Event ev) {
		abrirDetalheDiagramaAutobus(6, 23, btn_6_23);
	}

	public void onClick$btn_6_24(Event ev) {
		abrirDetalheDiagramaAutobus(6, 24, btn_6_24);
	}

	public void onClick$btn_6_25(Event ev) {
		abrirDetalheDiagramaAutobus(6, 25, btn_6_25);
	}

	public void onClick$btn_6_26(Event ev) {
		abrirDetalheDiagramaAutobus(6, 26, btn_6_26);
	}

	/**
	 * Row 7 handlers, the last row of the grid.
	 */
	public void onClick$btn_7_1(Event ev) {
		abrirDetalheDiagramaAutobus(7, 1, btn_7_1);

	}

	public void onClick$btn_7_2(Event ev) {
		abrirDetalheDiagramaAutobus(7, 2, btn_7_2);
	}

	public void onClick$btn_7_3(Event ev) {
		abrirDetalheDiagramaAutobus(7, 3, btn_7_3);
	}

	public void onClick$btn_7_4(Event ev) {
		abrirDetalheDiagramaAutobus(7, 4, btn_7_4);
	}

	public void onClick$btn_7_5(Event ev) {
		abrirDetalheDiagramaAutobus(7, 5, btn_7_5);
	}

	public void onClick$btn_7_6(Event ev) {
		abrirDetalheDiagramaAutobus(7, 6, btn_7_6);
	}

	public void onClick$btn_7_7(Event ev) {
		abrirDetalheDiagramaAutobus(7, 7, btn_7_7);
	}

	public void onClick$btn_7_8(Event ev) {
		abrirDetalheDiagramaAutobus(7, 8, btn_7_8);
	}

	public void onClick$btn_7_9(Event ev) {
		abrirDetalheDiagramaAutobus(7, 9, btn_7_9);
	}

	public void onClick$btn_7_10(Event ev) {
		abrirDetalheDiagramaAutobus(7, 10, btn_7_10);
	}

	public void onClick$btn_7_11(Event ev) {
		abrirDetalheDiagramaAutobus(7, 11, btn_7_11);
	}

	public void onClick$btn_7_12(Event ev) {
		abrirDetalheDiagramaAutobus(7, 12, btn_7_12);
	}

	public void onClick$btn_7_13(Event ev) {
		abrirDetalheDiagramaAutobus(7, 13, btn_7_13);
	}

	public void onClick$btn_7_14(Event ev) {
		abrirDetalheDiagramaAutobus(7, 14, btn_7_14);
	}

	public void onClick$btn_7_15(Event ev) {
		abrirDetalheDiagramaAutobus(7, 15, btn_7_15);
	}

	public void onClick$btn_7_16(Event ev) {
		abrirDetalheDiagramaAutobus(7, 16, btn_7_16);
	}

	public void onClick$btn_7_17(Event ev) {
		abrirDetalheDiagramaAutobus(7, 17, btn_7_17);
	}

	public void onClick$btn_7_18(Event ev) {
		abrirDetalheDiagramaAutobus(7, 18, btn_7_18);
	}

	public void onClick$btn_7_19(Event ev) {
		abrirDetalheDiagramaAutobus(7, 19, btn_7_19);
	}

	public void onClick$btn_7_20(Event ev) {
		abrirDetalheDiagramaAutobus(7, 20, btn_7_20);
	}

	public void onClick$btn_7_21(Event ev) {
		abrirDetalheDiagramaAutobus(7, 21, btn_7_21);
	}

	public void onClick$btn_7_22(Event ev) {
		abrirDetalheDiagramaAutobus(7, 22, btn_7_22);
	}

	public void onClick$btn_7_23(Event ev) {
		abrirDetalheDiagramaAutobus(7, 23, btn_7_23);
	}

	public void onClick$btn_7_24(Event ev) {
		abrirDetalheDiagramaAutobus(7, 24, btn_7_24);
	}

	public void onClick$btn_7_25(Event ev) {
		abrirDetalheDiagramaAutobus(7, 25, btn_7_25);
	}

	public void onClick$btn_7_26(Event ev) {
		// Column 26, the last that getButtonAssento maps, ends row 7 and the grid.
		abrirDetalheDiagramaAutobus(7, 26, btn_7_26);
	}

	/**
	 * Método que verificará se o custom HABILITAR_PRICING_CATEGORIA está
	 * habilitado ou desabilitado
	 */
	public Boolean isAsientoMaior54() {
		// Reads an application-wide custom flag, so the value is the same for every diagram and
		// every window.
		return ApplicationProperties.getInstance()
				.isCustomHabilitado(CustomEnum.HABILITAR_PRICING_CATEGORIA.getDescricao());
	}
	
	/**
	 * Indica se o diagrama não é do tipo barco
	 */
	public Boolean isNotBarco() {
		// Delegates to isBarco, so diagramaAutobus must already be set.
		return !isBarco();
	}
	
	public String getDiagramaAutobus1() {
		// Returns the value from LayoutDiagramaAutobus unchanged; nothing here depends on the
		// current diagram.
		return LayoutDiagramaAutobus.getDiagramaAutobus1();
	}
	
	public String getDiagramaAutobus2() {
		// Like getDiagramaAutobus1, a plain pass-through.
		return LayoutDiagramaAutobus.getDiagramaAutobus2();
	}
	
	public Boolean isBarco() {
		// Type 2 is the only value that selects the layout path. A null type counts as not type 2,
		// matching the test in doAfterCompose.
		return diagramaAutobus.getIndtipo() != null && diagramaAutobus.getIndtipo() == 2;
	}
	
	/**
	 * Cached layout for type 2 diagrams. getLayout builds it lazily, and nothing in this class
	 * clears it.
	 */
	private List<DiagramaPoltronas> layout;
	
	public List<DiagramaPoltronas> getLayout() {
		// The first call builds and caches the list; later calls return the same list.
		if (layout == null) {
			construirLayout();
		}
		return layout;
	}
	
	/**
	 * Handles clicks forwarded from the layout's seat components. Only a ForwardEvent is acted on,
	 * and its original target supplies the position.
	 */
	public void onClickPoltrona(Event event) {
		if (event instanceof ForwardEvent) {
			try {
				ForwardEvent ev = (ForwardEvent) event;
				// The target id must follow the btn_row_column form; btn_4_9 gives row 4 and
				// column 9.
				String[] vetNome = ev.getOrigin().getTarget().getId().split("_");
				// The target is cast to Button, so only button seats can be opened this way.
				abrirDetalheDiagramaAutobus(Integer.valueOf(vetNome[1]), Integer.valueOf(vetNome[2]), (Button) ev.getOrigin().getTarget());
			} catch (Exception e) {
				// A malformed id or a target that is not a button is logged and ignored.
				log.error(e.getMessage(), e);
				return;
			}
		}
	}
	
	/**
	 * Starts from the empty layout and replaces it with the stored one when the diagram is
	 * persisted.
	 */
	private void construirLayout() {
		layout = DiagramaPoltronas.getLayoutVazio();
		aplicarLayoutExistente();
	}
	
	private void aplicarLayoutExistente() {
		// Falls back to the execution argument if this runs while the field is still null.
		if (diagramaAutobus == null) {
			diagramaAutobus = (DiagramaAutobus) Executions.getCurrent().getArg().get("diagramaAutobus");
		}
		// Only a diagram with an id has stored details to load; a new one keeps the empty layout.
		// If this runs before the reload in doAfterCompose, it reads the details of the instance
		// passed in the arguments.
		if (diagramaAutobus.getDiagramaautobusId() != null) {
			layout = DiagramaPoltronas.carregarLayoutExistente(diagramaAutobus.getDetDiagramaAutobusList());
		}
	}

}
