/*
 * Drives the services behind the commercial settings screens G to Z against the database of the
 * inherited test base. Most tests follow one path: build an entity, save it with the service,
 * clear the session, find it with a HibernateSearchObject like the screen's, call the check the
 * edit window uses, then delete it and see the search come back empty. Rows these screens do not
 * create, such as payment forms and service classes, are inserted by SQL with distinct fixed ids.
 * The last three tests use no database and check the voucher split, VoucherTramo hashing and the
 * exchange-rate list renderer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.CuponSecretaria;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.entidad.VoucherTramo;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.SecretariaService;
import com.lanbemex.ventaboletos.service.TipoCambioCtrlService;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivoDevolucaoBilhete;
import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;
import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;
import com.lanbemex.ventaboletos.entidad.TarjetaCredito;
import com.lanbemex.ventaboletos.service.ConfigRestriccionPagoService;
import com.lanbemex.ventaboletos.service.MotivoCancelVendaPacoteService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.MotivoDevolucaoBilheteService;
import com.lanbemex.ventaboletos.service.MotivoReimpresionService;
import com.lanbemex.ventaboletos.service.PeriodoVacacionalService;
import com.lanbemex.ventaboletos.service.RestriccionPagoService;
import com.lanbemex.ventaboletos.service.TarjetaCreditoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.EnumTipoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoCambioCtrl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.trg.search.Filter;

import org.junit.Test;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

/**
 * Commercial settings screens G to Z, as their search and edit windows use the services: what is
 * saved is found by the search's filters, the checks the edit windows run before saving refuse
 * what they must, and a deleted record leaves the search.
 */
public class ConfComerciaisGZTelaTest extends TelaSegurancaTeste {

	/** The search of a Busqueda window: a contains filter on the field, active rows only. */
	private <T> List<T> pesquisar(Class<T> classe, String campo, String texto) {
		// Overloads the inherited one-argument pesquisar, which this calls with the built search.
		// Page size is 20, and rows are sorted by the searched field. The text is trimmed and then
		// wrapped, so " CANC GZ " becomes "%CANC GZ%".
		HibernateSearchObject<T> busqueda = new HibernateSearchObject<T>(classe, 20);
		busqueda.addFilterLike(campo, "%" + texto.trim().concat("%"));
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc(campo);
		return pesquisar(busqueda);
	}

	/**
	 * mes - 1 because Calendar months start at 0. clear() leaves the time at midnight so that
	 * equal dates compare equal.
	 */
	private Date data(int ano, int mes, int dia) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	@Test
	public void motivoCancelamentoIncluiFiltraPorTipoRecusaRepetidoEExclui() throws Exception {
		MotivoCancelacionService service = context.getBean(MotivoCancelacionService.class);
		MotivoCancelacion motivo = new MotivoCancelacion();
		motivo.setDescmotivo("CANC GZ PASSAGEIRO");
		// Type B is saved so that the type filter below can be checked both ways.
		motivo.setTipomotivo("B");
		service.suscribir(motivo);
		limparSessao();

		HibernateSearchObject<MotivoCancelacion> busqueda = new HibernateSearchObject<MotivoCancelacion>(MotivoCancelacion.class, 20);
		busqueda.addFilterLike("descmotivo", "%CANC GZ%");
		busqueda.addFilterEqual("tipomotivo", "C");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// The description matches but type C does not, so the combined filters find nothing, while
		// the helper, which has no type filter, finds the one row.
		assertTrue(pesquisar(busqueda).isEmpty());
		assertEquals(1, pesquisar(MotivoCancelacion.class, "descmotivo", "CANC GZ").size());
		// EditarMotivoCancelacionController refuses a new reason when this finds one
		assertEquals(1, service.buscar("CANC GZ PASSAGEIRO", "B").size());
		assertTrue(service.buscar("CANC GZ PASSAGEIRO", "C").isEmpty());
		// List.contains uses equals, so this passes only if the freshly loaded reason equals the
		// object saved before the session was cleared.
		assertTrue(service.obtenerTodosTipoMotivoB().contains(motivo));

		service.borrar(service.obtenerID(motivo.getMotivocancelacionId()));
		limparSessao();
		assertTrue(pesquisar(MotivoCancelacion.class, "descmotivo", "CANC GZ").isEmpty());
	}

	@Test
	public void motivoCancelamentoVendaPacoteGuardaTipoEMultaEOsDeSistemaNaoSeEditam() throws Exception {
		MotivoCancelVendaPacoteService service = context.getBean(MotivoCancelVendaPacoteService.class);
		MotivoCancelVendaPacote motivo = new MotivoCancelVendaPacote();
		motivo.setDescmotivocancel("PACOTE GZ DESISTENCIA");
		// The type is stored as the enum's description text, and obterEnumPorDescricao turns it
		// back into the enum when the row is read.
		motivo.setTipomotivocancel(EnumTipoCancelVendaPacote.REEMBOLSO.getDescricao());
		motivo.setPorcmulta(new BigDecimal("10.50"));
		service.suscribir(motivo);
		limparSessao();

		MotivoCancelVendaPacote achado = pesquisar(MotivoCancelVendaPacote.class, "descmotivocancel", "PACOTE GZ").get(0);
		assertEquals(EnumTipoCancelVendaPacote.REEMBOLSO, EnumTipoCancelVendaPacote.obterEnumPorDescricao(achado.getTipomotivocancel()));
		// compareTo is used rather than equals, since BigDecimal.equals also compares scale and
		// 10.50 read back as 10.5 would fail.
		assertEquals(0, new BigDecimal("10.50").compareTo(achado.getPorcmulta()));
		assertEquals(1, service.buscar("PACOTE GZ DESISTENCIA", achado.getTipomotivocancel()).size());
		// ids up to 35 are the system's own reasons
		MotivoCancelVendaPacote doSistema = new MotivoCancelVendaPacote();
		// 35 and 36 sit on either side of the limit, so moving the limit by one breaks one of the
		// two assertions.
		doSistema.setMotivocancelvendapacoteId(35);
		assertFalse(service.validaMotivoCancelVendaPacoteConstante(doSistema));
		doSistema.setMotivocancelvendapacoteId(36);
		assertTrue(service.validaMotivoCancelVendaPacoteConstante(doSistema));

		service.borrar(achado);
		limparSessao();
		assertTrue(pesquisar(MotivoCancelVendaPacote.class, "descmotivocancel", "PACOTE GZ").isEmpty());
	}

	@Test
	public void motivosDeDevolucaoEReimpressaoIncluemAlteramEExcluem() throws Exception {
		MotivoDevolucaoBilheteService devolucao = context.getBean(MotivoDevolucaoBilheteService.class);
		MotivoDevolucaoBilhete motivo = new MotivoDevolucaoBilhete();
		motivo.setDescmotivo("DEVOL GZ ATRASO");
		devolucao.suscribir(motivo);
		motivo.setDescmotivo("DEVOL GZ ATRASO LONGO");
		// The update is applied to the same object right after suscribir, which relies on
		// suscribir having given it the id used below.
		devolucao.actualizacion(motivo);
		limparSessao();
		// "DEVOL GZ" matches both the old and the new text, so it is the description itself that
		// shows the update reached the row.
		assertEquals("DEVOL GZ ATRASO LONGO", pesquisar(MotivoDevolucaoBilhete.class, "descmotivo", "DEVOL GZ").get(0).getDescmotivo());
		devolucao.borrar(devolucao.obtenerID(motivo.getMotivodevolucaobilheteId()));
		limparSessao();
		assertTrue(pesquisar(MotivoDevolucaoBilhete.class, "descmotivo", "DEVOL GZ").isEmpty());

		MotivoReimpresionService reimpresion = context.getBean(MotivoReimpresionService.class);
		MotivoReimpresion reimp = new MotivoReimpresion();
		reimp.setDescmotivo("REIMP GZ PAPEL");
		reimpresion.suscribir(reimp);
		limparSessao();
		// EditarMotivoReimpresionController refuses a new reason when this finds one
		assertEquals(1, reimpresion.buscar("REIMP GZ PAPEL").size());
		reimpresion.borrar(reimpresion.obtenerID(reimp.getMotivoreimpresionId()));
		limparSessao();
		// After borrar the name lookup finds nothing, so a new reason with this name would pass
		// the edit window's check.
		assertTrue(reimpresion.buscar("REIMP GZ PAPEL").isEmpty());
	}

	@Test
	public void periodoDeFeriasRecusaSobrepostoEPesquisaPeloIntervalo() throws Exception {
		PeriodoVacacionalService service = context.getBean(PeriodoVacacionalService.class);
		PeriodoVacacional julho = new PeriodoVacacional();
		julho.setFecinicio(data(2031, 7, 1));
		julho.setFecfinal(data(2031, 7, 31));
		service.suscribir(julho);
		limparSessao();

		PeriodoVacacional sobreposto = new PeriodoVacacional();
		// The new period starts on the day the saved one ends, and that single shared day already
		// counts as overlap, so the bounds are inclusive. Starting it on 1 August clears the
		// overlap.
		sobreposto.setFecinicio(data(2031, 7, 31));
		sobreposto.setFecfinal(data(2031, 8, 10));
		// EditarPeriodoVacacionalController refuses to save when another period overlaps
		assertEquals(1, service.buscarFechaTraslapa(sobreposto).size());
		sobreposto.setFecinicio(data(2031, 8, 1));
		assertTrue(service.buscarFechaTraslapa(sobreposto).isEmpty());

		HibernateSearchObject<PeriodoVacacional> busqueda = new HibernateSearchObject<PeriodoVacacional>(PeriodoVacacional.class, 20);
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		// Finds periods lying wholly between 1 June and 31 December 2031. July qualifies, and the
		// count of 1 assumes no other active period lies in that span.
		busqueda.addFilterGreaterOrEqual("fecinicio", data(2031, 6, 1));
		busqueda.addFilterLessOrEqual("fecfinal", data(2031, 12, 31));
		assertEquals(1, pesquisar(busqueda).size());

		service.borrar(service.obtenerID(julho.getPeriodovacacionalId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void restricaoDeFormaDePagamentoRecusaAContraria() throws Exception {
		RestriccionPagoService restricoes = context.getBean(RestriccionPagoService.class);
		ConfigRestriccionPagoService service = context.getBean(ConfigRestriccionPagoService.class);
		// payment methods are made on their own screen
		sessao().createSQLQuery("insert into FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF) values (611, 'FORMA GZ CARTAO', 'GZ', 1, SYSDATE)").executeUpdate();
		// Session.get needs the id in the entity's identifier type, hence the short cast.
		FormaPago forma = (FormaPago) sessao().get(FormaPago.class, (short) 611);
		// The restriction rows are fixed data: six are expected, and ids 1, 2 and 4 are used
		// below.
		assertEquals(6, restricoes.obtenerTodos().size());

		ConfigRestriccionPago cancelavel = new ConfigRestriccionPago();
		cancelavel.setFormaPago(forma);
		cancelavel.setRestriccion(restricoes.obtenerID((short) 1));
		// The form has no restriction yet, so restriction 1 is accepted and then saved.
		assertTrue(service.puedoDarDeAlta(cancelavel));
		service.suscribir(cancelavel);
		limparSessao();

		ConfigRestriccionPago naoCancelavel = new ConfigRestriccionPago();
		naoCancelavel.setFormaPago(forma);
		naoCancelavel.setRestriccion(restricoes.obtenerID((short) 4));
		// With restriction 1 saved on the same form, restriction 4 is refused. The search through
		// the nested path formaPago.descpago finds only the one saved row.
		assertFalse(service.puedoDarDeAlta(naoCancelavel));
		assertEquals(1, pesquisar(ConfigRestriccionPago.class, "formaPago.descpago", "FORMA GZ").size());

		service.borrar(service.obtenerID(cancelavel.getConfigrestriccionId()));
		limparSessao();
		// Deleting restriction 1 lifts the refusal, so the check looks at the restrictions
		// currently saved for the form.
		assertTrue(service.puedoDarDeAlta(naoCancelavel));
	}

	@Test
	public void restricaoAlteradaParaAContrariaERecusada() throws Exception {
		RestriccionPagoService restricoes = context.getBean(RestriccionPagoService.class);
		ConfigRestriccionPagoService service = context.getBean(ConfigRestriccionPagoService.class);
		// A separate form with id 613 keeps this test apart from the rows of the previous one.
		sessao().createSQLQuery("insert into FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF) values (613, 'FORMA GZ DEBITO', 'GD', 1, SYSDATE)").executeUpdate();
		FormaPago forma = (FormaPago) sessao().get(FormaPago.class, (short) 613);

		ConfigRestriccionPago transferivel = new ConfigRestriccionPago();
		transferivel.setFormaPago(forma);
		transferivel.setRestriccion(restricoes.obtenerID((short) 2));
		service.suscribir(transferivel);
		ConfigRestriccionPago cancelavel = new ConfigRestriccionPago();
		cancelavel.setFormaPago(forma);
		cancelavel.setRestriccion(restricoes.obtenerID((short) 1));
		service.suscribir(cancelavel);
		limparSessao();

		// EditarRestriccionFormaPagoController: the saved transferable one is changed to non-cancelable
		ConfigRestriccionPago editada = service.obtenerID(transferivel.getConfigrestriccionId());
		// Restriction 1 stays saved on the same form while the already stored record is switched
		// to 4, and puedoDarDeAlta must refuse this edit just as it refuses a new record.
		editada.setRestriccion(restricoes.obtenerID((short) 4));
		assertFalse(service.puedoDarDeAlta(editada));
	}

	@Test
	public void cartaoDeCreditoIncluiPesquisaPeloInicioEExclui() throws Exception {
		TarjetaCreditoService service = context.getBean(TarjetaCreditoService.class);
		TarjetaCredito cartao = new TarjetaCredito();
		cartao.setDescTarjetaCredito("GZVISA");
		cartao.setCantMaxSinTasa(3);
		cartao.setCanMaxConTasa(12);
		cartao.setTasa(new BigDecimal("1.99"));
		service.suscribir(cartao);
		limparSessao();

		// BusquedaTarjetaCreditoController matches the start of the name
		HibernateSearchObject<TarjetaCredito> busqueda = new HibernateSearchObject<TarjetaCredito>(TarjetaCredito.class, 20);
		busqueda.addFilterLike("descTarjetaCredito", "GZVI%");
		busqueda.addFilterEqual("activo", true);
		List<TarjetaCredito> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());
		assertEquals(Integer.valueOf(12), achados.get(0).getCanMaxConTasa());
		// Empresa was never set, so it comes back null.
		assertNull(achados.get(0).getEmpresa());

		service.borrar(achados.get(0));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void secretariaComCupomPesquisaERecusaSegundaDeVoucherDaMesmaForma() throws Exception {
		SecretariaService service = context.getBean(SecretariaService.class);
		sessao().createSQLQuery("insert into FORMA_PAGO (FORMAPAGO_ID, DESCPAGO, CVEPAGO, ACTIVO, FECMODIF) values (612, 'VOUCHER GZ', 'VG', 1, SYSDATE)").executeUpdate();
		FormaPago forma = (FormaPago) sessao().get(FormaPago.class, (short) 612);
		Secretaria secretaria = new Secretaria();
		secretaria.setDescsecretaria("SECRETARIA GZ EDUCACAO");
		secretaria.setCvesecretaria("SGZ");
		secretaria.setValidafolio(false);
		secretaria.setImprimeprecio(Secretaria.PRECIO_TOTAL);
		secretaria.setIndVoucherRod(true);
		secretaria.setFormaPago(forma);
		CuponSecretaria cupon = new CuponSecretaria();
		cupon.setPorcdescuento(new BigDecimal("50"));
		cupon.setActivo(true);
		cupon.setFecmodif(new Date());
		// The coupon is only placed in the secretariat's list and is never saved on its own, so
		// finding it on the reloaded secretariat shows that suscribir stores it with its parent.
		secretaria.setLsCuponSecretaria(new ArrayList<CuponSecretaria>(Arrays.asList(cupon)));
		service.suscribir(secretaria);
		limparSessao();

		HibernateSearchObject<Secretaria> busqueda = new HibernateSearchObject<Secretaria>(Secretaria.class, 20);
		busqueda.addFilterEqual("activo", true);
		busqueda.addFilterLike("descsecretaria", "%SECRETARIA GZ%");
		// Both the name filter and the key filter must hold; "%SG%" matches the key SGZ.
		busqueda.addFilterLike("cvesecretaria", "%SG%");
		List<Secretaria> achadas = pesquisar(busqueda);
		assertEquals(1, achadas.size());
		assertEquals(1, achadas.get(0).getLsCuponSecretaria().size());
		// EditarSecretariaController refuses a second voucher secretariat of the same payment form
		// and a second one with the same name
		assertEquals(secretaria, service.buscarSecretariaVoucherRod((short) 612));
		assertEquals(1, service.buscar("SECRETARIA GZ EDUCACAO").size());
		// buscar is given the whole name and buscaLike only a part of it, and both find the one
		// row.
		assertEquals(1, service.buscaLike("SECRETARIA GZ").size());

		service.borrar(service.obtenerID(secretaria.getSecretariaId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
		// With the secretariat deleted, payment form 612 has no voucher secretariat left, so the
		// lookup gives null.
		assertNull(service.buscarSecretariaVoucherRod((short) 612));
	}

	@Test
	public void tipoDeCambioPorCidadeAchadoPelaCidadeEExcluido() throws Exception {
		TipoCambioCtrlService service = context.getBean(TipoCambioCtrlService.class);
		// The first two currencies in the table become origin and destination, so at least two
		// must exist, and city 9121 must exist as well.
		List<Moneda> moedas = sessao().createCriteria(Moneda.class).list();
		Ciudad campinas = (Ciudad) sessao().get(Ciudad.class, 9121);
		TipoCambioCtrl cambio = new TipoCambioCtrl();
		cambio.setImportecambio(new BigDecimal("5.25"));
		cambio.setFecaplicacion(data(2031, 3, 1));
		cambio.setMonedaOrigen(moedas.get(0));
		cambio.setMonedaDestino(moedas.get(1));
		TipoCambioCiudad cidade = new TipoCambioCiudad();
		cidade.setCiudad(campinas);
		// The link is set on both sides: the city row points at the rate, and the rate's list
		// holds the city row.
		cidade.setTipoCambioCtrl(cambio);
		cidade.setActivo(true);
		cidade.setFecmodif(new Date());
		cambio.setTipoCambioCiudadList(new ArrayList<TipoCambioCiudad>(Arrays.asList(cidade)));
		service.suscribir(cambio);
		limparSessao();

		// the search of BusquedaTipoCambioCiudadController with a city chosen
		HibernateSearchObject<TipoCambioCtrl> busqueda = new HibernateSearchObject<TipoCambioCtrl>(TipoCambioCtrl.class, 20);
		// addFilterSome keeps a rate when any row of its city list has city id 9121.
		busqueda.addFilterSome("tipoCambioCiudadList", Filter.equal("ciudad.ciudadId", 9121));
		// The rate applies from 1 March 2031, which falls on or after this 1 January bound.
		busqueda.addFilterGreaterOrEqual("fecaplicacion", data(2031, 1, 1));
		busqueda.addFilterEqual("activo", true);
		List<TipoCambioCtrl> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());
		assertEquals(0, new BigDecimal("5.25").compareTo(achados.get(0).getImportecambio()));

		service.borrar(service.obtenerID(cambio.getTipocambioctrlId()));
		limparSessao();
		assertTrue(pesquisar(busqueda).isEmpty());
	}

	@Test
	public void transportadoraGuardaConvenioComTarifaPorTrechoERecusaNitRepetido() throws Exception {
		TransportadoraService service = context.getBean(TransportadoraService.class);
		ConvenioTransportadoraService convenios = context.getBean(ConvenioTransportadoraService.class);
		Parada origem = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		Transportadora transportadora = new Transportadora();
		transportadora.setNit("GZ-777");
		transportadora.setNomeTransportadora("TRANSPORTADORA GZ");
		transportadora.setClassePagamento(2);
		service.suscribir(transportadora);
		// EditarTransportadoraController: agreement, then its fares
		ConvenioTransportadora convenio = new ConvenioTransportadora();
		convenio.setTransportadora(transportadora);
		convenio.setNumConvenio("CGZ-1");
		convenio.setNomeConvenio("CONVENIO GZ");
		convenio.setDataInicial(data(2031, 1, 1));
		convenio.setDataFinal(data(2031, 12, 31));
		convenio.setTipoConvenio(2);
		// The returned agreement replaces the local one, and the fare is tied to that returned
		// instance.
		convenio = convenios.suscribirActualizar(convenio);
		TarifaConvenioTransport tarifa = new TarifaConvenioTransport();
		tarifa.setConvenioTransportadora(convenio);
		tarifa.setOrigem(origem);
		// One stop used as both ends is enough for a fare row.
		tarifa.setDestino(origem);
		tarifa.setTarifa(new BigDecimal("33.50"));
		tarifa.setUsuarioId(1);
		tarifa.setFecModif(new Date());
		tarifa.setActivo(true);
		convenios.gravarTarifasConvenio(Arrays.asList(tarifa));
		limparSessao();

		assertTrue(service.existe("GZ-777"));
		// The agreement is reached through the carrier's id and must come back holding the one
		// fare saved by gravarTarifasConvenio.
		ConvenioTransportadora lido = convenios.buscarPelaTransportadoraId(transportadora.getTransportadoraId());
		assertEquals(1, lido.getTarifasConvenio().size());
		assertEquals(origem.getParadaId(), lido.getTarifasConvenio().get(0).getOrigem().getParadaId());
		assertTrue(convenios.existe(lido));

		// buscarPorNit loads the carrier for borrar, after which existe, which looks up by NIT,
		// turns false.
		service.borrar(service.buscarPorNit("GZ-777"));
		limparSessao();
		assertFalse(service.existe("GZ-777"));
	}

	@Test
	public void grupoDeContratoGuardaTarifaELegalizador() throws Exception {
		GrupoContratoService service = context.getBean(GrupoContratoService.class);
		LegalizadorGrupoContratoService legalizadores = context.getBean(LegalizadorGrupoContratoService.class);
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		// service classes are made on their own screen
		sessao().createSQLQuery("insert into CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF) values (613, 'CLASSE GZ', 1, SYSDATE)").executeUpdate();
		// The id is passed as an int here, unlike the short FormaPago ids, to match this entity's
		// identifier type.
		ClaseServicio classe = (ClaseServicio) sessao().get(ClaseServicio.class, 613);
		GrupoContrato grupo = new GrupoContrato();
		grupo.setNomeGrupoContrato("GRUPO GZ ESCOLAS");
		service.suscribir(grupo);
		// Right after saving, the group has no legalizer, so it is listed; once a legalizer is
		// added, the same call must leave it out.
		assertTrue(service.buscarGruposSinLegalizadorActivo().contains(grupo));

		TarifaGrupoContrato tarifa = new TarifaGrupoContrato();
		tarifa.setGrupoContrato(grupo);
		tarifa.setClaseServicio(classe);
		tarifa.setOrigem(parada);
		tarifa.setDestino(parada);
		tarifa.setIndCobertura(true);
		tarifa.setTarifa(new BigDecimal("12.00"));
		tarifa.setUsuarioId(1);
		tarifa.setFecModif(new Date());
		tarifa.setActivo(true);
		service.gravarTarifasGrupoContrato(Arrays.asList(tarifa));
		// The signed-in user becomes the legalizer, so the lookup by that user's id below finds
		// this group.
		Usuario admin = UsuarioLogado.getUsuarioLogado();
		LegalizadorGrupoContrato legalizador = new LegalizadorGrupoContrato();
		legalizador.setGrupoContrato(grupo);
		legalizador.setUsuarioLegalizador(admin);
		legalizadores.gravarLegalizadorGrupoContrato(Arrays.asList(legalizador));
		limparSessao();

		// EditarGrupoContratoController refuses a new group with this name
		assertEquals(1, service.buscar("GRUPO GZ ESCOLAS").size());
		GrupoContrato lido = service.obtenerID(grupo.getGrupoContratoId());
		assertEquals(1, lido.getTarifasGrupoContrato().size());
		// LegalizacaoMassivaController lists the groups of the signed-in legalizer
		assertEquals(grupo.getGrupoContratoId(), legalizadores.buscarLegalizadorPorUsuarioId(admin.getUsuarioId()).get(0).getGrupoContrato().getGrupoContratoId());
		// contains relies on equals between the loaded group and the rows the call returns.
		assertFalse(service.buscarGruposSinLegalizadorActivo().contains(lido));

		// The legalizer rows are removed before the group is deleted. Afterwards, neither the name
		// lookup nor the user's legalizer lookup finds anything.
		legalizadores.eliminarLegalizadorGrupoContrato(Arrays.asList(legalizadores.obtenerID(legalizador.getLegalizadorGrupoContratoId())));
		service.borrar(service.obtenerID(grupo.getGrupoContratoId()));
		limparSessao();
		assertTrue(service.buscar("GRUPO GZ ESCOLAS").isEmpty());
		assertTrue(legalizadores.buscarLegalizadorPorUsuarioId(admin.getUsuarioId()).isEmpty());
	}

	@Test
	public void itemAdicionalETipoDeTarifaDePacoteIncluemEAlteram() throws Exception {
		ItemAdicionalService itens = context.getBean(ItemAdicionalService.class);
		ItemAdicional item = new ItemAdicional();
		item.setDescitemadicional("ITEM GZ TRASLADO");
		itens.suscribir(item);
		item.setDescitemadicional("ITEM GZ TRASLADO AEROPORTO");
		// As with the return reason, the update is applied to the object suscribir just saved,
		// without reloading it.
		itens.actualizacion(item);
		limparSessao();
		assertEquals("ITEM GZ TRASLADO AEROPORTO", itens.obtenerID(item.getItemadicionalId()).getDescitemadicional());

		TipoTarifaPacoteService tipos = context.getBean(TipoTarifaPacoteService.class);
		TipoTarifaPacote tipo = new TipoTarifaPacote();
		tipo.setDesctipotarifa("TIPO GZ CRIANCA");
		tipos.suscribir(tipo);
		limparSessao();
		// contains compares with equals, so the reloaded type must equal the object saved before
		// the session was cleared.
		assertTrue(tipos.obtenerTodos().contains(tipo));
	}

	@Test
	public void voucherEmitidoAchadoPeloNumeroELegalizadoComTransportadora() throws Exception {
		VoucherService service = context.getBean(VoucherService.class);
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		Transportadora transportadora = new Transportadora();
		transportadora.setNit("GZ-888");
		transportadora.setNomeTransportadora("TRANSPORTADORA GZ VOUCHER");
		// The carrier is saved first, so the edit below can point the voucher at a stored carrier.
		context.getBean(TransportadoraService.class).suscribir(transportadora);
		// vouchers are issued by the sale; the screens only find and change them
		Voucher voucher = new Voucher();
		voucher.setNumBono(880001L);
		voucher.setStatus(SituacaoVoucher.EMITIDO.getValor());
		voucher.setValorLicitado(new BigDecimal("80.00"));
		voucher.setDataValidade(data(2031, 6, 30));
		voucher.setDataInclusao(new Date());
		voucher.setOrigem(parada);
		voucher.setDestino(parada);
		voucher.setActivo(true);
		voucher.setFecModif(new Date());
		// The inherited gravar stores the voucher directly, without going through VoucherService.
		gravar(voucher);
		limparSessao();

		// the search of BusquedaVoucherController by number and situation
		HibernateSearchObject<Voucher> busqueda = new HibernateSearchObject<Voucher>(Voucher.class, 20);
		busqueda.addFilterEqual("numBono", 880001L);
		// The status filter takes a list; here it holds only EMITIDO.
		busqueda.addFilterIn("status", Arrays.asList(SituacaoVoucher.EMITIDO.getValor()));
		List<Voucher> achados = pesquisar(busqueda);
		assertEquals(1, achados.size());

		// EditarVoucherController saves the carrier and the legalized value
		Voucher lido = achados.get(0);
		lido.setTransportadora(transportadora);
		lido.setValorLegalizado(new BigDecimal("75.00"));
		// The carrier link and the legalized value are read back through obtenerID after the
		// session is cleared.
		service.actualizacion(lido);
		limparSessao();
		Voucher salvo = service.obtenerID(voucher.getVoucherId());
		assertEquals("GZ-888", salvo.getTransportadora().getNit());
		assertEquals(0, new BigDecimal("75.00").compareTo(salvo.getValorLegalizado()));
	}

	/** Editar Voucher's automatic split of the bid value over three segments adds back to the value. */
	@Test
	public void divisaoAutomaticaDoVoucherSomaOValor() throws Exception {
		// The controller is created by hand with no ZK page, and the fields
		// validarValorLiquidacion reads are filled through the inherited campo helper.
		EditarVoucherController tela = new EditarVoucherController();
		org.zkoss.zul.Radio automatico = new org.zkoss.zul.Radio();
		// A checked automatic radio selects the automatic split.
		automatico.setChecked(true);
		Voucher voucher = new Voucher();
		voucher.setValorLicitado(new BigDecimal("100.00"));
		List<Voucher> tramos = Arrays.asList(new Voucher(), new Voucher(), new Voucher());
		campo(tela, "rValorAutomatico", automatico);
		campo(tela, "voucher", voucher);
		campo(tela, "lsVoucherTramo", tramos);
		campo(tela, "datValidade", new org.zkoss.zul.Datebox(new Date()));
		// The method is private, so it is reached by reflection.
		java.lang.reflect.Method dividir = EditarVoucherController.class.getDeclaredMethod("validarValorLiquidacion");
		dividir.setAccessible(true);
		dividir.invoke(tela);
		BigDecimal soma = BigDecimal.ZERO;
		for (Voucher tramo : tramos) {
			soma = soma.add(tramo.getValorLicitado());
		}
		// 100.00 over three legs does not split into equal cents (3 × 33.33 = 99.99). If the legs
		// are kept to cents, the sum holds only when the leftover cent lands on one of them.
		assertEquals(0, new BigDecimal("100.00").compareTo(soma));
	}

	/** A voucher leg held in a hash set is still found there once saved, also through an unsaved leg of the same stops. */
	@Test
	public void trechoDoVoucherAchadoNoConjuntoDepoisDeSalvo() {
		Parada origem = new Parada();
		origem.setParadaId(1);
		Parada destino = new Parada();
		destino.setParadaId(2);
		VoucherTramo tramo = new VoucherTramo(null, null, origem, destino, true, new Date(), 1);
		Set<VoucherTramo> tramos = new HashSet<VoucherTramo>();
		tramos.add(tramo);
		// The leg enters the set before it has an id. Setting id 10 afterwards must not change its
		// hashCode, or the set would look in another bucket and contains would fail.
		tramo.setVoucherTramoId(10);
		assertTrue(tramos.contains(tramo));
		// A second, unsaved leg with the same stops must also be equal, so equality and hashCode
		// cannot rest on the id.
		assertTrue(tramos.contains(new VoucherTramo(null, null, origem, destino, true, new Date(), 1)));
	}

	@Test
	public void tipoDeCambioComQuatroDecimaisMostradoComDuasNaLista() throws Exception {
		TipoCambioCtrl cambio = new TipoCambioCtrl();
		cambio.setTipocambioctrlId(1);
		cambio.setImportecambio(new BigDecimal("5.2575"));
		Listitem item = new Listitem();
		new RenderTipoCambioCtrl().render(item, cambio);
		// 5.2575 shown with two decimals gives 5.26 because the third decimal, 7, rounds up. The
		// label is read from the second cell, index 1.
		assertEquals("5.26", ((Listcell) item.getChildren().get(1)).getLabel());
	}
}
