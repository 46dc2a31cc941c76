/*
 * Holds one response's supplemental security fields, each wrapped in a Compose State so that
 * Compose readers can observe it, and each read and written through StateSerializer by
 * kotlinx.serialization. Every property has a default, so a field missing from the input keeps
 * that default rather than failing decoding. Most fields default to a state holding null.
 * isCallable and isPerpetual default to false, while isSimple is nullable and defaults to null.
 */
package com.elrodor.bolero.data.model.responses.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.serialization.Serializable

/**
 * Each default calls mutableStateOf separately for every instance, so two instances built from
 * defaults never share a state holder. Properties are typed as read-only State, so code holding
 * this type gets no setter through it. Because copy passes the same State references into the new
 * object, a copy and its source share every holder that the copy call does not replace. Any change
 * that one of them makes through the underlying mutable state is therefore seen by both.
 */
@Serializable
data class HotspotSupplementalDataResponse(
    @Serializable(with = StateSerializer::class)
    val convexity: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val couponPeriod: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val couponType: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val emissionDate: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val emissionPrice: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val emissionVolume: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val interestElasticity: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val interestRateType: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val isCallable: State<Boolean> = mutableStateOf(false),
    @Serializable(with = StateSerializer::class)
    val isPerpetual: State<Boolean> = mutableStateOf(false),
    @Serializable(with = StateSerializer::class)
    val issuer: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val issuerCountry: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val issuerSubtype: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val issuerType: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val iwNotation: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val macAulayDuration: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val minimumPiece: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val modifyDuration: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val nextCoupon: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val redemptionPrice: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val residualTerm: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val securityName: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val spread: State<Double?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val spreadBenchmark: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val type: State<String?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val isSimple: State<Boolean?> = mutableStateOf(null),
    @Serializable(with = StateSerializer::class)
    val benchmark: State<String?> = mutableStateOf(null),
)
