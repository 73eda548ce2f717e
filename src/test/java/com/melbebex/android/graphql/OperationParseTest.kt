/*
 * Feeds hand-written JSON response bodies to the operations' parse method and checks the typed
 * result. Each body is read from an okio Buffer, and no network is involved. The checks cover null
 * entries kept in place inside lists, nested fragments reached through their fragments property,
 * and numbers, booleans and nested objects mapped onto their fields.
 */
package com.melbebex.android.graphql

import android.app.Application
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperationParseTest {

    @Test
    fun workshopsResponseParsesIntoWorkshopFragments() {
        // The body has two null cases: a whole list entry that is JSON null, and a workshop whose
        // hours field is null.
        val body = """
            {"data":{"workshops":[
              {"__typename":"Workshop","id":"ws-17","name":"Autohaus Nord","availability":true,
               "hours":"Mo-Fr 07:00-18:00","services":"tyres, glass"},
              null,
              {"__typename":"Workshop","id":"ws-23","name":"Karosserie Süd","availability":false,
               "hours":null,"services":"bodywork"}
            ]}}
        """.trimIndent()

        // The body is written into an okio Buffer, which is the source that parse reads from.
        val response = WorkshopsQuery("4711").parse(Buffer().writeUtf8(body))

        val workshops = response.data!!.workshops!!
        // The null entry is kept as a null element, so the list still has three items and its
        // indices match the body.
        assertEquals(3, workshops.size)
        assertNull(workshops[1])
        // A workshop's typed fields sit under fragments.workshop, not on the list item itself.
        val second = workshops[2]!!.fragments.workshop
        assertEquals("ws-23", second.id)
        assertEquals("Karosserie Süd", second.name)
        assertEquals(false, second.availability)
        // A JSON null in a nullable field parses to null rather than failing.
        assertNull(second.hours)
    }

    @Test
    fun myVehiclesResponseParsesVehicleWithItsOpenTask() {
        // A single vehicle with one assignment, a point location, equipment and one open task
        // nested under currentTasks; most optional fields are given as null or empty lists.
        val body = """
            {"data":{"myVehicles":[{"__typename":"Vehicle","id":"v-1","vin":"WVWZZZ1KZAW000001",
              "distance":1234.5,"plate":"B-SV 101",
              "assignment":{"__typename":"Assignment","id":"a-9","isAssignable":false,"isCurrentUser":true,
                "profile":{"__typename":"Profile","fullName":"Kim Berger"}},
              "installationMode":false,"fuelLevel":42,"connected":true,"status":"FREE",
              "fullAddress":"Invalidenstraße 1, Berlin",
              "currentTasks":{"__typename":"CurrentTasks","tasks":[{"__typename":"Task","id":"t-5",
                "vehicleId":"v-1","createdAt":"2024-03-01T08:00:00Z",
                "taskType":{"__typename":"TaskType","id":"tt-2","canHaveExpenses":true,
                  "category":{"__typename":"TaskTypeCategory","slug":"cleaning","translation":"Cleaning"},
                  "displayName":"Interior cleaning","defaultPriority":"HIGH","requestPhoto":true,"minPhotos":2,
                  "isQualityCheckType":false,"isDamageInspectionType":false,"showWorkshopInfo":false,
                  "estimatedExecutionTime":30,"instruction":null},
                "comments":[],"status":"OPEN","assignedTo":null,"startedAt":null,"photos":[],
                "metadata":null,"canBeDoneByCurrentUser":true,"booking":null,"dueDate":null,"expenses":null}]},
              "imageUrl":null,"hardwareVersion":"HW43","batteryVoltage":12.6,"buildSeries":"ID.3",
              "geoLocation":{"__typename":"Point","coordinates":[13.3777,52.5163]},
              "lastUsageBefore":"P2D","assignedBy":null,"nextBooking":null,
              "equipment":{"__typename":"Equipment","trackingDevice":"cloudboxx","devices":["CARD_READER"]},
              "chargingCablePlugged":null}]}}
        """.trimIndent()

        val response = MyVehiclesQuery(13.38, 52.52).parse(Buffer().writeUtf8(body))

        // single() also checks that the list holds exactly one vehicle.
        val vehicle = response.data!!.myVehicles!!.single().fragments.vehicle
        assertEquals("WVWZZZ1KZAW000001", vehicle.vin)
        // A delta of 0.0 asks for an exact match, which works because 1234.5 is exactly
        // representable as a double.
        assertEquals(1234.5, vehicle.distance!!, 0.0)
        assertEquals(true, vehicle.assignment?.isCurrentUser)
        // The coordinates come out as a list of doubles in the order the body gives them.
        assertEquals(listOf(13.3777, 52.5163), vehicle.geoLocation?.coordinates)
        // The task is two fragment levels down: the vehicle's currentTasks, then the nullable task
        // item's fragments.task.
        val task = vehicle.currentTasks!!.tasks!!.single()!!.fragments.task
        assertEquals("t-5", task.id)
        assertEquals("Interior cleaning", task.taskType?.displayName)
    }
}
