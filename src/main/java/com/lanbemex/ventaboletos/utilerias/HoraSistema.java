/*
 * Holds a time as whole hours and minutes elapsed since the base returned by
 * DateUtil.getFecInicio(), converting from a Date by counting minutes past that base and back by
 * adding them to it. Hours are not wrapped at 24, so spans longer than a day stay in hora. sumar
 * combines two such values through Calendar arithmetic on the same base.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.Calendar;
import java.util.Date;

public class HoraSistema {

    private Integer hora, minuto;

    public HoraSistema() {
        hora = 0;
        minuto = 0;
    }

    public HoraSistema(java.util.Date fecha) {
        conf(fecha);
    }

    private void conf(Date fecha) {
        // Minutes past the base split into hours and remainder, e.g. 125 elapsed minutes give hora
        // 2 and minuto 5.
        Long tempo = DateUtil.getElapsedMinutos(DateUtil.getFecInicio().getTime(), fecha);
        long minutos = tempo % 60;

        int horas = tempo.intValue() / 60;

        this.hora = horas;
        this.minuto = (int) minutos;
    }

    @Override
    public String toString() {
        // Pads only the minute to two digits, so hora 9 and minuto 5 print as "9:05".
        return hora + ":" + (String.valueOf(minuto).length() < 2 ? "0" + minuto : minuto);
    }

    public Integer getHora() {
        return hora;
    }

    public Integer getMinuto() {
        return minuto;
    }

    public void setMinuto(Integer minuto) {
        this.minuto = minuto;
    }

    public void setHora(Integer hora) {
        this.hora = hora;
    }

    public java.util.Date getFecha() {
        Calendar c = DateUtil.getFecInicio();
        c.add(Calendar.HOUR_OF_DAY, this.hora);
        c.add(Calendar.MINUTE, this.minuto);
        return c.getTime();
    }

    /**
     * Soma horario informado ao horário atual
     */
    public HoraSistema sumar(HoraSistema horaAdicao) {
        Calendar horaAtual = Calendar.getInstance();
        horaAtual.setTime(this.getFecha());

        Calendar horaSomar = Calendar.getInstance();
        horaSomar.setTime(horaAdicao.getFecha());

        // Adds hour-of-day and minute fields separately and lets Calendar.add carry the overflow:
        // 1:40 plus 0:30 gives horaTotal 1 and minutoTotal 70, which the base plus 1 h plus 70 min
        // turns into 2:10.
        int horaTotal = horaAtual.get(Calendar.HOUR_OF_DAY) + horaSomar.get(Calendar.HOUR_OF_DAY);
        int minutoTotal = horaAtual.get(Calendar.MINUTE) + horaSomar.get(Calendar.MINUTE);

        // HOUR_OF_DAY only spans 0 to 23, so whole days past the base are counted apart for each
        // operand and added back below.
        int cantDiasAtual = DateUtil.getElapsedDias(DateUtil.getFecInicio().getTime(), horaAtual.getTime());
        int cantDiasSumar = DateUtil.getElapsedDias(DateUtil.getFecInicio().getTime(), horaSomar.getTime());

        Calendar fecInicio = DateUtil.getFecInicio();
        fecInicio.add(Calendar.HOUR_OF_DAY, horaTotal);
        fecInicio.add(Calendar.MINUTE, minutoTotal);
        fecInicio.add(Calendar.DAY_OF_MONTH, cantDiasAtual);
        fecInicio.add(Calendar.DAY_OF_MONTH, cantDiasSumar);

        return new HoraSistema(fecInicio.getTime());
    }

}
