/*
 * Drives a ZK report page where the user sets sale and boarding date ranges, picks sale points,
 * routes and clients, and then opens a purchase-history report in a modal viewer. The three
 * pick-lists share one pattern: a search fills a result listbox, double-clicking a result adds it
 * to a paired selection listbox, and double-clicking a selection removes it. On run,
 * isDatasValidas gates the request. Only when it passes are getParametros and a new database
 * connection handed to RelatorioHistoricoCompras. Renderers are attached in doAfterCompose, before
 * any list is filled.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioHistoricoCompras;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListCliente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListPuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ValidarDatas;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.MensagensUtils;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRutaPersonalizado;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each page its own controller instance, so component fields and selections
 * are not shared between pages.
 */
@Controller("relatorioHistoricoComprasController")
@Scope("prototype")
public class RelatorioHistoricoComprasController extends MyGenericForwardComposer {

   /**
    * These constants are keys into the ZK label bundle, not the message texts themselves.
    */
   private static final String MSG_DATA_INICIAL_EMBARQUE_MAIOR_FINAL =
         "relatorioHistoricoComprasController.MSG.dataInicialEmbarqueMaiorFinal";
   private static final String MSG_DATA_INICIAL_VENDA_MAIOR_FINAL =
         "relatorioHistoricoComprasController.MSG.dataInicialVendaMaiorFinal";
   private static final String MSG_PERIODO_VENDA_INCOMPLETO =
         "relatorioHistoricoComprasController.MSG.informarDataVenda";
   private static final String MSG_PERIODO_EMBARQUE_INCOMPLETO =
         "relatorioHistoricoComprasController.MSG.informarDataEmbarque";
   private static final String TITULO_RELATORIO = "relatorioHistoricoComprasController.window.title";
   private static final String MSG_FILTRO_SEM_PERIODO =
         "relatorioHistoricoComprasController.MSG.informarFiltroData";
   private static final long serialVersionUID = 1L;
   /**
    * These component fields are never assigned in this class; the composer binds them from page
    * components with matching ids.
    */
   private Datebox dtVendaInicial;
   private Datebox dtVendaFinal;
   private Datebox dtEmbarqueInicial;
   private Datebox dtEmbarqueFinal;
   private MyTextbox txtNombrePuntoVenta;
   private MyListbox puntoVentaList;
   private MyListbox puntoVentaSelList;
   private Paging pagingPuntoVenta;

   private MyListbox linhaList;
   private MyListbox linhaSelList;
   private MyTextbox txtPalavraPesquisaLinha;
   private MyListbox cpfList;
   private MyListbox cpfSelList;
   private MyTextbox txtCpfPesquisa;
   private Paging pagingCpfCliente;
   
   /**
    * Paging helpers for the sale-point and client searches. They are marked transient so they are
    * skipped when the controller is serialized.
    */
   @Autowired
   private transient PagedListWrapper<PuntoVenta> pagedListPuntoVenta;
   @Autowired
   private transient PagedListWrapper<Cliente> pagedListCliente;
   @Autowired
   private RutaService rutaService;
   /**
    * Supplies the connection that is opened for each report run.
    */
   @Autowired
   private DataSource dataSource;

   @Override
   public void doAfterCompose(Component comp) throws Exception {
      // The superclass call binds the component fields, so configuraRenders has to follow it or it
      // would touch null fields.
      super.doAfterCompose(comp);
      configuraRenders();
   }

   /**
    * Each result list and its selection list share one column set. The selection renderers add a
    * delete button through comBotaoExcluir.
    */
   private void configuraRenders() {
      puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
      puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());

      List<String> colunasLinhaRender =
            Arrays.asList("numRuta", "prefixo", "descruta");

      linhaList.setItemRenderer(new RenderRutaPersonalizado(colunasLinhaRender));
      linhaSelList.setItemRenderer(
            new RenderRutaPersonalizado(colunasLinhaRender).comBotaoExcluir());
      
      List<String> colunasClienteRender =
            Arrays.asList("numIdentificaUno", "nombcliente");

      cpfList.setItemRenderer(new RenderPersonalizado<Cliente>(colunasClienteRender));
      cpfSelList.setItemRenderer(
            new RenderPersonalizado<Cliente>(colunasClienteRender).comBotaoExcluir());
   }

   /**
    * Builds a pager over the sale-point results, filter textbox and paging control, runs the
    * search through the wrapper, and then reports under the report title if nothing was found.
    */
   public void onClick$btnPesquisaPuntoVenta(Event ev) throws Exception {
      PagedListPuntoVenta pageList =
            new PagedListPuntoVenta(puntoVentaList, txtNombrePuntoVenta, pagingPuntoVenta);

      pageList.buscarDadosPagedList(pagedListPuntoVenta);
      pageList.validarPagedListSemRegistro(TITULO_RELATORIO);
   }

   public void onClick$btnLimpar(Event ev) {
      PagedListGenerico.limparPesquisaListBox(puntoVentaList, txtNombrePuntoVenta);
   }

   /**
    * Double-clicking a chosen sale point removes it from the selection.
    */
   public void onDoubleClick$puntoVentaSelList(Event ev) {
      puntoVentaSelList.removeItem((PuntoVenta) puntoVentaSelList.getSelected());
   }

   /**
    * Adding goes through validarInclusaoLista rather than a plain add; routes and clients use the
    * same rule.
    */
   public void onDoubleClick$puntoVentaList(Event ev) {
      PagedListGenerico.validarInclusaoLista(
            (PuntoVenta) puntoVentaList.getSelected(), puntoVentaSelList);
   }

   /**
    * Route search is not paged: the whole result of buscaRutaPorNumeroSemDadoRepetido for the
    * typed text is loaded into the listbox at once.
    */
   public void onClick$btnPesquisaLinha(Event ev) {
      linhaList.setData(rutaService.buscaRutaPorNumeroSemDadoRepetido(txtPalavraPesquisaLinha.getText()));
      PagedListGenerico.validarPagedListSemRegistro(linhaList, TITULO_RELATORIO);
   }

   public void onClick$btnLimparLinha(Event ev) {
      PagedListGenerico.limparPesquisaListBox(linhaList, txtPalavraPesquisaLinha);
   }

   public void onDoubleClick$linhaSelList(Event ev) {
      linhaSelList.removeItem((RutaVO) linhaSelList.getSelected());
   }

   public void onDoubleClick$linhaList(Event ev) {
      PagedListGenerico.validarInclusaoLista((RutaVO) linhaList.getSelected(), linhaSelList);
   }
   
   /**
    * Client lookup follows the same paged flow as the sale-point search, using its own textbox and
    * paging control.
    */
   public void onClick$btnPesquisaCpf(Event ev) {
      PagedListCliente pageListCliente =
            new PagedListCliente(cpfList, txtCpfPesquisa, pagingCpfCliente);

      pageListCliente.buscarDadosPagedList(pagedListCliente);
      pageListCliente.validarPagedListSemRegistro(TITULO_RELATORIO);
   }

   public void onClick$btnLimparCpf(Event ev) {
      PagedListCliente.limparPesquisaListBox(cpfList, txtCpfPesquisa);
   }

   public void onDoubleClick$cpfSelList(Event ev) {
      cpfSelList.removeItem((Cliente) cpfSelList.getSelected());
   }

   public void onDoubleClick$cpfList(Event ev) {
      PagedListGenerico.validarInclusaoLista((Cliente) cpfList.getSelected(), cpfSelList);
   }
   

   /**
    * When the dates fail validation, only the validation message appears. The connection opened
    * here is handed to the report, and this method does not close it.
    */
   public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
      if (isDatasValidas()) {
         Relatorio relatorio = new RelatorioHistoricoCompras(getParametros(),
               dataSource.getConnection());

         Map<Object, Object> args = new HashMap<>();
         args.put("relatorio", relatorio);

         openWindow("/component/reportView.zul", Labels.getLabel(TITULO_RELATORIO), args, MODAL);
      }
   }

   /**
    * Date values are put as they are, so an empty Datebox yields a null entry. The three id lists
    * are added only when something is selected.
    */
   private Map<String, Object> getParametros() {
      Map<String, Object> parametros = new HashMap<>();

      parametros.put("NOME_RELATORIO", Labels.getLabel(TITULO_RELATORIO));

      parametros.put("dtVendaInicial", dtVendaInicial.getValue());
      parametros.put("dtVendaFinal", dtVendaFinal.getValue());
      parametros.put("dtEmbarqueInicial", dtEmbarqueInicial.getValue());
      parametros.put("dtEmbarqueFinal", dtEmbarqueFinal.getValue());

      getParametroPuntoVenta(parametros);
      getParametroLinha(parametros);
      getParametroCliente(parametros);
      return parametros;
   }

   /**
    * EspecializaLista receives the entity class, the selection listbox and the name of the id
    * getter. Its obtemIds result goes under clienteId only for a non-empty selection, so no
    * selection means the key is absent.
    */
   private void getParametroCliente(Map<String, Object> parametros) {
      EspecializaLista<Cliente> especializaLista =
            new EspecializaLista<>(Cliente.class, cpfSelList, "getClienteId");

      if (!especializaLista.getLista().isEmpty()) {
         parametros.put("clienteId", especializaLista.obtemIds());
      }
   }

   /**
    * Route selection follows the same rule, keyed numRuta and using getNumRuta.
    */
   private void getParametroLinha(Map<String, Object> parametros) {
      EspecializaLista<RutaVO> especializaLista =
            new EspecializaLista<>(RutaVO.class, linhaSelList, "getNumRuta");

      if (!especializaLista.getLista().isEmpty()) {
         parametros.put("numRuta", especializaLista.obtemIds());
      }
   }

   /**
    * Sale-point selection follows the same rule, keyed puntoVentaId and using getPuntoventaId.
    */
   private void getParametroPuntoVenta(Map<String, Object> parametros) {
      EspecializaLista<PuntoVenta> especializaLista =
            new EspecializaLista<>(PuntoVenta.class, puntoVentaSelList, "getPuntoventaId");

      if (!especializaLista.getLista().isEmpty()) {
         parametros.put("puntoVentaId", especializaLista.obtemIds());
      }
   }

   /**
    * Checks run in a fixed order and stop at the first failure, so only one message is shown: no
    * period at all, then a half-filled sale period, then a half-filled boarding period, then
    * start-after-end for each filled period. Example: both sale dates set with start before end
    * and both boarding dates empty passes every check and returns true.
    */
   private boolean isDatasValidas() {
      ValidarDatas validarDtVenda = new ValidarDatas(dtVendaInicial, dtVendaFinal);
      ValidarDatas validarDtEmbarque = new ValidarDatas(dtEmbarqueInicial, dtEmbarqueFinal);

      if (isDatasPeriodosNaoInformados(validarDtVenda, validarDtEmbarque)) {
         MensagensUtils.showMessageInformation(MSG_FILTRO_SEM_PERIODO, TITULO_RELATORIO);
         return false;
      }

      if (validarDtVenda.isPeriodoParcialmenteInformado()) {
         MensagensUtils.showMessageInformation(MSG_PERIODO_VENDA_INCOMPLETO, TITULO_RELATORIO);
         return false;
      }

      if (validarDtEmbarque.isPeriodoParcialmenteInformado()) {
         MensagensUtils.showMessageInformation(MSG_PERIODO_EMBARQUE_INCOMPLETO, TITULO_RELATORIO);
         return false;
      }

      // Once the partial checks have passed, an informed sale start means both sale dates are set,
      // so the comparison has both ends. A true result means the start is after the end, and the
      // method then returns false.
      if (!validarDtVenda.isPeriodoInicialNaoInformado() && validarDtVenda
            .validarDataInicioMaiorQueTermino(MSG_DATA_INICIAL_VENDA_MAIOR_FINAL, TITULO_RELATORIO)) {
         return false;
      }

      // An empty boarding period is accepted at this point, because the first check already ruled
      // out both periods being empty.
      if (validarDtEmbarque.isPeriodoNaoInformado()) {
         return true;
      }

      return !validarDtEmbarque.validarDataInicioMaiorQueTermino(
            MSG_DATA_INICIAL_EMBARQUE_MAIOR_FINAL, TITULO_RELATORIO);
   }

   /**
    * True only when neither period has any date, which is the one case rejected with
    * MSG_FILTRO_SEM_PERIODO.
    */
   private boolean isDatasPeriodosNaoInformados(ValidarDatas validarDtVenda,
         ValidarDatas validarDtEmbarque) {
      return validarDtVenda.isPeriodoNaoInformado()
            && validarDtEmbarque.isPeriodoNaoInformado();
   }
}
